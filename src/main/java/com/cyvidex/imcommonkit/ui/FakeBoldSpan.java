/*
 * A span that switches on fake bold in the paint each time its text is drawn, thickening the
 * glyphs of any typeface.
 */
package com.cyvidex.imcommonkit.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws its text with a synthetic bold stroke, for fonts without a bold face.
 */
public class FakeBoldSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }
}
