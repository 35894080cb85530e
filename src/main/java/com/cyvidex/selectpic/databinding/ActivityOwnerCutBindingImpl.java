/*
 * Concrete binding for the owner cut layout. mapBindings fills an array using viewIdMap, the
 * private constructor casts each slot into its field, and the binding is stored on the root view.
 * With no variables, dirtyFlags only marks whether a pass is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings just clears it.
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

public class ActivityOwnerCutBindingImpl extends ActivityOwnerCutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Index 0 is reserved for the root view, and ids fill 1 to 11, which is why mapBindings is
     * asked for an array of 12.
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
        viewIdMap.put(R.id.cut_top_bar_layout, 9);
        viewIdMap.put(R.id.owner_cancel_text, 10);
        viewIdMap.put(R.id.cut_save_text, 11);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityOwnerCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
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

    private ActivityOwnerCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow viewIdMap. For example, R.id.owner_cancel_text maps to 10, so bindings[10]
        // becomes cancelText, and the root in slot 0 becomes bottomBarLayout. An index that
        // disagrees with the map throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (ZoomImageView) bindings[7]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[9]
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
        // Called last, so the scheduled pass runs on a binding whose fields and root tag are
        // already set.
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
