/*
 * Keeps the state of one photo pick session: the builder's limits, the chosen photos in order and
 * a folder for new camera shots. Adding clones the photo and marks it PRE_UPLOAD_ITEM. Adding and
 * removing both rebuild the path list and the 1-based positions from mSelectedInfoList, so the two
 * lists stay in the same order. Holders ask isSelected and isCanNextSelect to draw each cell.
 * getSmartBackList returns the upload list when it has entries, and otherwise the selected paths.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.app.Activity;
import android.net.Uri;

import com.cyvidex.selectpic.takephoto.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectManageUtil implements Serializable {
    public String mRootPath;
    public PhotoBuilder mBuilder;
    /**
     * Derived from mSelectedInfoList by updatePositions. Change the selection through
     * addSelectPhoto and removePhoto, or the two lists drift apart.
     */
    public List<String> mSelectedList = new ArrayList<>();
    public List<PhotoInfo> mSelectedInfoList = new ArrayList<>();
    public List<String> mUploadList = new ArrayList<>();

    /**
     * Building a manager empties the "photo" cache folder from any earlier session, so photos
     * taken in an earlier session are gone.
     */
    public PhotoSelectManageUtil(Activity activity, PhotoBuilder builder) {
        mBuilder = builder;
        //初始化照片文件夹
        mRootPath = FileUtil.getCachePath(activity) + File.separator + "photo";
        //删除旧的缓存
        File file = new File(mRootPath);
        FileUtil.deleteRecursive(file, true);
        // The folder is created again if it does not exist after the delete, so later camera files
        // have a place to go.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 重新刷新选择
     */
    private void updatePositions() {
        // Rebuilds the path list and renumbers from 1. Removing the middle of three photos moves
        // the last one from position 3 to 2.
        mSelectedList.clear();
        for (int i = 0; i < mSelectedInfoList.size(); i++) {
            PhotoInfo info = mSelectedInfoList.get(i);
            info.setPosition(i + 1);
            mSelectedList.add(info.getPhotoPath());
        }
    }

    public void addSelectPhoto(PhotoInfo photoInfo) {
        try {
            // The clone keeps the grid item's viewType and position unchanged while the copy
            // becomes an upload item.
            PhotoInfo item = (PhotoInfo) photoInfo.clone();
            item.viewType = PhotoSelectItemType.PRE_UPLOAD_ITEM;
            mSelectedInfoList.add(item);
            updatePositions();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    //创建照片文件
    public Uri createImagePath() {
        // Colons and spaces are swapped for dashes because they do not belong in file names, and a
        // random number is added so two shots in the same second get different names.
        String curPath = DateUtil.getCurrentDateTime();
        curPath = curPath.replace(" ", "-").replace(":", "-");
        curPath = curPath + (Math.random() * 1000) + ".jpg";
        File file = new File(mRootPath, curPath);
        // An existing file with the same name is deleted, so the camera writes to a new file.
        if (file.exists()) {
            file.delete();
        }
        return Uri.fromFile(file);
    }

    /**
     * 获取最智能的列表
     */

    public List<String> getSmartBackList() {
        // The upload list wins whenever it is non-empty, and otherwise the local selected paths
        // are returned.
        if (!mUploadList.isEmpty()) {
            return mUploadList;
        }
        return mSelectedList;
    }


    public PhotoInfo isSelected(String url) {
        // The contains check on the path list skips the scan for photos that are not selected. The
        // selected copy is returned so callers can read its position.
        if (mSelectedList.contains(url)) {
            for (PhotoInfo info : mSelectedInfoList) {
                if (info.getPhotoPath().equals(url)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 是否可以下一步
     */
    public boolean isCanNextSelect() {
        // With a max of 9 and 9 photos chosen, this returns false.
        return mSelectedInfoList.size() < mBuilder.getMaxSize();
    }

    /**
     * 移除掉照片
     */
    public void removePhoto(String url) {
        for (PhotoInfo info : mSelectedInfoList) {
            if (info.getPhotoPath().equals(url)) {
                // Only the first match is removed. The break also ends the loop right after the
                // removal, which a for-each loop over the list needs.
                mSelectedInfoList.remove(info);
                break;
            }
        }
        updatePositions();
    }


}
