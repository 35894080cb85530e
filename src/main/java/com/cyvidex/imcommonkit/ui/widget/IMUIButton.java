/*
 * A button that creates its own IMUIHelper during construction and hands it out so callers can
 * style it. All constructors chain down to the three-argument one, with the platform buttonStyle
 * as the default style attribute, so the normal button look still applies.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the IMUI family; its look is set through getUIHelper().
 */
public class IMUIButton extends AppCompatButton implements ICaiUI {

    private final IMUIHelper<IMUIButton> uiHelper;

    public IMUIButton(@NonNull Context context) {
        this(context, null);
    }

    public IMUIButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public IMUIButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super returns, so the helper gets a fully constructed view.
        uiHelper = new IMUIHelper<>(this);
    }

    public IMUIHelper<IMUIButton> getUIHelper() {
        return uiHelper;
    }
}
