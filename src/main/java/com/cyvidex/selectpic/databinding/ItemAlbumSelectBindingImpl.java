/*
 * Concrete binding for an album row. mapBindings fills a five-slot array from viewIdMap, the
 * private constructor casts each slot and keeps the root LinearLayout privately, and the binding
 * is stored on the root. It has no variables, so dirtyFlags only marks whether a pass is pending.
 */
package com.cyvidex.selectpic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.R;

public class ItemAlbumSelectBindingImpl extends ItemAlbumSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The root takes slot 0 and ids take 1 to 4, so the array size is 5.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.item_image, 1);
        viewIdMap.put(R.id.album_title_text, 2);
        viewIdMap.put(R.id.album_count_text, 3);
        viewIdMap.put(R.id.album_check_image, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits start set, so a pass is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemAlbumSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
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

    private ItemAlbumSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow viewIdMap. R.id.album_check_image maps to 4 and becomes checkImage, and
        // R.id.item_image maps to 1 and becomes thumbImage.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to find the root, before the binding is
        // stored on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
