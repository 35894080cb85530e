/*
 * Concrete binding for the selectable photo row. mapBindings fills a three-slot array from
 * viewIdMap, and the private constructor casts each slot into the public fields. With no
 * variables, dirtyFlags only marks whether a pass is pending, and executeBindings just clears it.
 */
package com.cyvidex.selectpic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.R;

public class ItemPhotoAlsoSelectBindingImpl extends ItemPhotoAlsoSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 0 is the root, and the two ids take 1 and 2, so the array size is 3.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.item_image, 1);
        viewIdMap.put(R.id.also_check_image, 2);
    }

    /**
     * All bits start set, so hasPendingBindings is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public ItemPhotoAlsoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private ItemPhotoAlsoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes the public rootLayout. R.id.also_check_image at 2 becomes
        // checkImage, and R.id.item_image at 1 becomes thumbImage.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after setRootTag, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
