/*
 * Wraps one utilcode SpanUtils per object; each builder method forwards its call and returns this
 * so calls can be chained.
 */
package com.cyvidex.imcommonkit_util.util;

import android.text.SpannableStringBuilder;

/**
 * Builds styled text: append a piece, set the spans of that piece, then create.
 */
public final class SpanUtils {

    /**
     * Per instance, so each SpanUtils holds its own text and one chain should build only one text.
     */
    private final com.blankj.utilcode.util.SpanUtils spanUtils =
            new com.blankj.utilcode.util.SpanUtils();

    public SpanUtils append(CharSequence text) {
        spanUtils.append(text);
        return this;
    }

    public SpanUtils setSpans(Object... spans) {
        spanUtils.setSpans(spans);
        return this;
    }

    public SpannableStringBuilder create() {
        return spanUtils.create();
    }
}
