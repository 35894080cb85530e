/*
 * Long-click callback that receives the view, its item of type T and that item's position.
 */
package com.cyvidex.selectpic.takephoto.recyclerview.callback;

import android.view.View;

public interface ItemLongClickPresenter<T> {
    void onItemLongClick(View view, T t, int position);
}
