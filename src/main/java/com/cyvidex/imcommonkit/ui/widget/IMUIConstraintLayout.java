/*
 * A ConstraintLayout that creates its own IMUIHelper during construction and hands it out so
 * callers can style it. All constructors chain down to the three-argument one, passing 0 as the
 * default style attribute, so no theme default style is applied.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout of the IMUI family; its look is set through getUIHelper().
 */
public class IMUIConstraintLayout extends ConstraintLayout implements ICaiUI {

    private final IMUIHelper<IMUIConstraintLayout> uiHelper;

    public IMUIConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public IMUIConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMUIConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super returns, so the helper gets a fully constructed view.
        uiHelper = new IMUIHelper<>(this);
    }

    public IMUIHelper<IMUIConstraintLayout> getUIHelper() {
        return uiHelper;
    }
}
