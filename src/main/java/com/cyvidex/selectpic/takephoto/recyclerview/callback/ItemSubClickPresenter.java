/*
 * View.OnClickListener subtype that only redeclares onClick and adds no members.
 */
package com.cyvidex.selectpic.takephoto.recyclerview.callback;

import android.view.View;

public interface ItemSubClickPresenter extends View.OnClickListener{
    @Override
    void onClick(View view);
}
