/*
 * Concrete binding for a photo grid item. mapBindings fills a four-slot array from viewIdMap, the
 * private constructor casts the slots, keeps the RelativeLayout root privately and stores the
 * binding on it. With no variables, dirtyFlags only tracks whether a pass is pending.
 */
package com.cyvidex.selectpic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.R;

public class ItemPhotoSelectBindingImpl extends ItemPhotoSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The root takes slot 0 and the three ids take 1 to 3, so the array size is 4.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.item_image, 1);
        viewIdMap.put(R.id.mask_view, 2);
        viewIdMap.put(R.id.name_text, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits start set, so a pass is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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

    private ItemPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.mask_view maps to 2 and becomes the plain View maskView, and R.id.name_text at 3
        // becomes nameText. Cast indices must stay in step with viewIdMap.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
