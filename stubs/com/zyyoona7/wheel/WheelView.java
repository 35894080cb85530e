// Stand-in for WheelView (com.zyyoona7.wheel, not served by any registry reached here): a picker view over a
// list of items showing the selected one; a tap moves the selection to the next item.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {
    private List<?> data = new ArrayList<>();
    private int selectedPosition;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> { if (!data.isEmpty()) setSelectedPosition((selectedPosition + 1) % data.size()); });
    }

    public void setData(List<?> data) {
        this.data = data;
        setSelectedPosition(0);
    }

    public int getSelectedPosition() { return selectedPosition; }

    /** A position outside the data is ignored and the selection stays. */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) return;
        selectedPosition = position;
        setText(String.valueOf(data.get(position)));
    }
}
