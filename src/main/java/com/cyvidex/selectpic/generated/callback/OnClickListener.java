/*
 * Forwards a View click to a shared Listener along with the position fixed at construction, so one
 * listener can serve many views and tell them apart by that number.
 */
package com.cyvidex.selectpic.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mPosition;

    public OnClickListener(Listener listener, int position) {
        this.mListener = listener;
        this.mPosition = position;
    }

    public interface Listener {
        void _internalCallbackOnClick(int position, View view);
    }

    @Override
    public void onClick(View view) {
        this.mListener._internalCallbackOnClick(this.mPosition, view);
    }
}
