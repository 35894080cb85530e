/*
 * Describes one photo folder for the album list: its id, name, cover photo, selected flag and
 * photo list. It extends the list item base, so it keeps the default READY_ITEM view type unless
 * an adapter caller changes it.
 */
package com.cyvidex.selectpic.takephoto.photo;

import java.io.Serializable;
import java.util.List;

/**
 * description 照片文件夹实体
 */
public class PhotoFolderInfo extends BaseRecyclerRepository implements Serializable {
    private int folderId;
    private String folderName;
    private PhotoInfo coverPhoto;
    /**
     * Read by the album holder to show or hide its selected marker.
     */
    private boolean isSelected;
    private List<PhotoInfo> photoList;

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Formats the photo count for display: a list of 3 gives "(3)". The photo list must be set
     * first, or the size call fails on null.
     */
    public String getSize() {
        return "(" + photoList.size() + ")";
    }

    public PhotoInfo getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(PhotoInfo coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }
}
