/*
 * Callback receiving a captured file's path and whether it is video.
 */
package com.cyvidex.selectpic.takephoto;

public interface OnTakePhotoListener {
    void onTakePath(String path, boolean isVideo);
}
