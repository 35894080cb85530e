/*
 * Int constants for the view types of the photo lists, checked through @IntDef.
 */
package com.cyvidex.selectpic.takephoto.photo;

import androidx.annotation.IntDef;

/**
 * Only these three values are accepted where the annotation is applied.
 */
@IntDef(value = {
        PhotoSelectItemType.READY_ITEM,
        PhotoSelectItemType.PRE_UPLOAD_ITEM,
        PhotoSelectItemType.ALBUM_ITEM
        })
public @interface PhotoSelectItemType {
    /**
     * 准备状态Item
     */
    int READY_ITEM = 1;

    /**
     * 已经选中的Item
     */
    int PRE_UPLOAD_ITEM = 2;

    /**
     * album item
     */

    int ALBUM_ITEM = 3;

}
