/*
 * Compact progress dialog. onCreate inflates dialog_progress and sizes the window to its content.
 * It centres the dialog on a transparent background with no dimming and blocks dismissal by
 * outside touches. It then puts the stored message into the progress_message text view when the
 * message is non-empty.
 */
package com.cyvidex.selectpic.takephoto;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.utils.StringUtils;

public class ProgressDialog extends Dialog {


    private TextView messageView;
    private String message;


    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews() {

        messageView  = findViewById(R.id.progress_message);

        if(!StringUtils.isEmpty(message)){
            messageView.setText(message);
        }
    }

    /**
     * Returns null until onCreate has run, which happens when the dialog is first shown.
     */
    public TextView getMessageView() {
        return messageView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_progress);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;

        getWindow().setAttributes(params);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setDimAmount(0f);// 去除屏幕昏暗
        setCanceledOnTouchOutside(false);

        // Must come after setContentView, because findViewById only finds views once the layout
        // has been inflated.
        initViews();

    }

}
