/*
 * Re-declares View.OnClickListener's onClick so implementers handle view clicks.
 */
package com.cyvidex.selectpic.takephoto;

import android.view.View;

public interface Presenter extends View.OnClickListener {

    @Override
    public void onClick(View v);
}
