/*
 * Callback reporting either a selected picture's Uri or an exception.
 */
package com.cyvidex.selectpic;

import android.net.Uri;

public interface SelectPicManager$OnSelectPicCallback {
    void onSelectPic(Uri uri);
    void onError(Exception e);
}
