/*
 * Holds one photo: its source path, an optional crop path, its 1-based order in the selection and
 * a status flag. Gson fills the path from an "imgUrl" key. Instances are cloned when they enter
 * the selection, so the selected copy can change its view type and position while the grid item
 * stays unchanged.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.cyvidex.selectpic.utils.StringUtils;

import java.io.Serializable;

/**
 * 照片实体
 */
public class PhotoInfo extends BaseRecyclerRepository implements Cloneable, Serializable {

    /**
     * Gson reads and writes this field under the JSON name "imgUrl".
     */
    @SerializedName(value = "imgUrl")
    private String photoPath;
    private String cutPath;
    /**
     * 1-based order in the selection, written by PhotoSelectManageUtil each time the selection
     * changes.
     */
    private int position;
    /**
     * @see PhotoSelectStatus
     */
    @PhotoSelectStatus
    private int status = PhotoSelectStatus.UNSELECT;

    public PhotoInfo() {
    }

    public PhotoInfo(String path) {
        photoPath = path;
    }

    /**
     * Shallow copy through Object.clone, so both copies share the same string fields. If the copy
     * throws, the error is printed and null is returned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PhotoInfo photoInfo = null;
        try {
            photoInfo = (PhotoInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoInfo;
    }

    /**
     * Two photos are equal when their source paths match. TextUtils.equals also counts two null
     * paths as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != null && obj instanceof PhotoInfo) {
            return TextUtils.equals(((PhotoInfo) obj).getPhotoPath(), getPhotoPath());
        }
        return false;
    }

    /**
     * 获取可以上传的地址
     */
    public String getSmartPath() {
        // Prefers the crop path when one is set, so a cropped photo shows and returns its crop
        // file instead of the original.
        if (!StringUtils.isEmpty(cutPath)) {
            return cutPath;
        }
        return photoPath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
