/*
 * Wraps one ProgressDialog built on the given context, exposing chainable show and setCancelable,
 * a guarded dismiss and the dialog's message view.
 */
package com.cyvidex.selectpic.takephoto;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

public class ProgressDialogHud {


    private Context context;
    private ProgressDialog dialog;

    public ProgressDialogHud(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
    }

    public static ProgressDialogHud create(Context context) {
        return new ProgressDialogHud(context);
    }

    public void dismiss() {
        // The context must be an Activity because it is cast here; dismissal is skipped while that
        // Activity is finishing.
        if (null !=context && !((Activity)context).isFinishing()){
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public TextView getMessageView() {
        return dialog.getMessageView();
    }

    public boolean isShowing() {
        return null != dialog && dialog.isShowing();
    }

    public ProgressDialogHud setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ProgressDialogHud show() {
        // Showing an already visible dialog does nothing, and the method returns this so calls
        // chain, as in create(ctx).setCancelable(false).show().
        if (! isShowing()){
            if (null != dialog) {
                dialog.show();
            }
        }
        return this;
    }

}
