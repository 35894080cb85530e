/*
 * GridView that reports the full height of all its rows instead of a scrolling viewport, by
 * measuring its height against a very large AT_MOST limit.
 */
package com.cyvidex.selectpic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SelectPicGridView extends GridView {

	public SelectPicGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Measures with an unbounded height so every row is shown
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size within the bits a MeasureSpec reserves for size, because
		// its top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public SelectPicGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
