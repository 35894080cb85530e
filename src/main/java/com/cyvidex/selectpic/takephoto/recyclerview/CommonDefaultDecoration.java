/*
 * Reserves a gap after each item in getItemOffsets and paints the divider into that gap in onDraw.
 * Both use the same size and orientation, so the two line up.
 */
package com.cyvidex.selectpic.takephoto.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a list: size pixels thick, inset by margin at both ends, drawn in
 * the colour when one is given, else with the drawable. Orientation is that of the list
 * (LinearLayoutManager.HORIZONTAL or VERTICAL).
 */
public class CommonDefaultDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    private final int size;
    private final int margin;

    public CommonDefaultDecoration(Context context, int orientation, int drawableRes, int size, int margin, int colorRes) {
        this.orientation = orientation;
        // A nonzero colour wins; with colorRes 0 the drawable resource is used.
        this.divider = colorRes != 0 ? new ColorDrawable(ContextCompat.getColor(context, colorRes))
                : ContextCompat.getDrawable(context, drawableRes);
        this.size = size;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, the last one too, gets the gap: below it in a vertical list, to its right
        // otherwise. Any orientation other than VERTICAL counts as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            // Without a divider the gaps stay, but nothing is painted.
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The divider spans the list's inner width less the margin at each end. In a 1080
                // px list with no padding and a margin of 32, it runs from x 32 to 1048, and from
                // the child's bottom down size pixels.
                divider.setBounds(parent.getPaddingLeft() + margin, top, parent.getWidth() - parent.getPaddingRight() - margin, top + size);
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop() + margin, left + size, parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            divider.draw(c);
        }
    }
}
