package com.cyvidex.imcommonkit.ui.widget;

/**
 * Marks the views styled through an IMUIHelper.
 */
public interface ICaiUI {
}
