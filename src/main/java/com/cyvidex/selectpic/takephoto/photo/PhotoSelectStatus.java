/*
 * Int constants for a photo's selection status, checked through @IntDef. UNSELECT is the default.
 */
package com.cyvidex.selectpic.takephoto.photo;

import androidx.annotation.IntDef;

@IntDef(value = {
        PhotoSelectStatus.UNSELECT,
        PhotoSelectStatus.SELECT,
        PhotoSelectStatus.NOSELECT
        })
public @interface PhotoSelectStatus {
    int UNSELECT = 1;

    int SELECT = 2;

    int NOSELECT = 3;
}
