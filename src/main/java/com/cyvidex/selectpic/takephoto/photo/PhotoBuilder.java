/*
 * Serializable, chainable options for a photo pick: maximum count, multiple selection, cropping,
 * upload, result code and whether the crop folder is cleared. Each setter returns this, so calls
 * can be chained from build(). It is Serializable, so it can be passed along with the selection
 * state.
 */
package com.cyvidex.selectpic.takephoto.photo;

import java.io.Serializable;

public class PhotoBuilder implements Serializable {
    /**
     * 最大选择数
     */
    private int mMaxSize = 1;
    /**
     * 是否多图
     */
    private boolean isMultiple = true;
    /**
     * 是否裁剪
     */
    private boolean isCut;
    /**
     * 是否上传
     */
    private boolean isUpload;

    /**
     * 返回码
     */
    private int mResultCode;

    /**
     * 是否清除裁剪方便多次裁剪 裁剪文件夹
     */
    private boolean isClearCutDir = true;

    /**
     * Starts from the defaults: max size 1, multiple on, crop and upload off, clear crop folder
     * on, result code 0.
     */
    public static PhotoBuilder build() {
        return new PhotoBuilder();
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public PhotoBuilder setMaxSize(int size) {
        mMaxSize = size;
        return this;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    /**
     * Turning multiple selection off forces the max size to 1. A later setMaxSize still wins, so
     * setMultiple(false).setMaxSize(9) leaves the max at 9.
     */
    public PhotoBuilder setMultiple(boolean enable) {
        isMultiple = enable;
        if (!isMultiple) {
            mMaxSize = 1;
        }
        return this;
    }

    public boolean isClearCutDir() {
        return isClearCutDir;
    }

    public PhotoBuilder setClearCutDir(boolean clearCutDir) {
        isClearCutDir = clearCutDir;
        return this;
    }

    public boolean isCut() {
        return isCut;
    }

    public PhotoBuilder setCut(boolean cut) {
        isCut = cut;
        return this;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public PhotoBuilder setUpload(boolean upload) {
        isUpload = upload;
        return this;

    }

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * Stored only. This class does not read it.
     */
    public PhotoBuilder setResultCode(int resultCode) {
        mResultCode = resultCode;
        return this;
    }
}
