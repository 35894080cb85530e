/*
 * Carries one picture path as a Parcelable. The parcel holds that single string, and the name is
 * derived from it on each call.
 */
package com.cyvidex.selectpic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One picture of a picker list: its file path. Lists of it travel
 * between the screens as the "paths" extra.
 */
public class PicBean implements Parcelable {
    private String path;

    public PicBean() {
    }

    /**
     * Reads back exactly what writeToParcel writes, one string, so any new field must be written
     * and read in the same order.
     */
    protected PicBean(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * AddPicAdapter hands each picture its place in the list; nothing reads it back.
     */
    public void setIndex(int index) {
    }

    /**
     * The file name of the path, shown under the picture in the preview.
     */
    public String getName() {
        // For "/sdcard/a/b.jpg" this gives "b.jpg".
        return path == null ? null : new File(path).getName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the beans when a list of them arrives as an extra.
     */
    public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
        @Override
        public PicBean createFromParcel(Parcel in) {
            return new PicBean(in);
        }

        @Override
        public PicBean[] newArray(int size) {
            return new PicBean[size];
        }
    };
}
