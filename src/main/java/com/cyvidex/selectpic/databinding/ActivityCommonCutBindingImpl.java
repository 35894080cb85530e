/*
 * Concrete binding for the cut layout. It maps view ids to slots of an array that mapBindings
 * fills, casts each slot to its field, and stores the binding on the root view. It binds no
 * variables, so dirtyFlags only records whether a pass is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.cyvidex.selectpic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.takephoto.CutScannerView;
import com.cyvidex.selectpic.takephoto.ZoomImageView;

public class ActivityCommonCutBindingImpl extends ActivityCommonCutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives mapBindings the array index for each view found by id. Slot 0 is left for the root
     * view, so the array passed as 13 covers indices 0 to 12.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.cut_toolbar, 1);
        viewIdMap.put(R.id.cut_content_layout, 2);
        viewIdMap.put(R.id.cut_image_icon, 3);
        viewIdMap.put(R.id.cut_tip_text, 4);
        viewIdMap.put(R.id.cut_title_text, 5);
        viewIdMap.put(R.id.cut_hint_text, 6);
        viewIdMap.put(R.id.cut_zoom_image, 7);
        viewIdMap.put(R.id.cut_scanner, 8);
        viewIdMap.put(R.id.cut_confirm_text, 9);
        viewIdMap.put(R.id.cut_top_bar_layout, 10);
        viewIdMap.put(R.id.cut_cancel_text, 11);
        viewIdMap.put(R.id.cut_save_text, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityCommonCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ActivityCommonCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match viewIdMap. For example, R.id.cut_cancel_text maps to 11, so
        // bindings[11] becomes cancelText, while the root view in slot 0 becomes bottomBarLayout.
        // A wrong index throws ClassCastException here or binds the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (ZoomImageView) bindings[7]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (CutScannerView) bindings[8]
            , (Toolbar) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
        );
        this.bottomBarLayout.setTag(null);

        setRootTag(root);
        // Runs last, after setRootTag, so the pass it schedules sees a fully built binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
