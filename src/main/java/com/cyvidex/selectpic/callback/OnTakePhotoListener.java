package com.cyvidex.selectpic.callback;

/**
 * Called after a photo is taken, with its file path and origin flag.
 */
public interface OnTakePhotoListener {
    /**
     *
     * @param path  文件的全路径
     * @param isOrigin 是否是原图
     */
    void onTakePath(String path,boolean isOrigin);
}
