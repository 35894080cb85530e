/*
 * Callback that receives the clicked view, its item of type T and that item's position.
 */
package com.cyvidex.selectpic.takephoto.recyclerview.callback;

import android.view.View;

public interface ItemClickPresenter<T> {
    void onItemClick(View view, T t, int position);
}
