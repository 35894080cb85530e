/*
 * Records which of its two variables changed in a bit set, using the binding itself as the lock,
 * and asks for a rebind after each change. executeBindings binds nothing to views and only clears
 * the bits. setVariable routes the two binding ids to the typed setters.
 */
package com.cyvidex.selectpic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.BR;
import com.cyvidex.selectpic.takephoto.photo.BaseRecyclerRepository;
import com.cyvidex.selectpic.takephoto.recyclerview.callback.ItemClickPresenter;

/**
 * Binding for item_sample: no views besides the root; it only keeps the two variables.
 */
public class ItemSampleBindingImpl extends ItemSampleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    // bit 1: clickPresenter, bit 2: repository, bit 3: everything invalidated
    private long dirtyFlags = -1L;

    /**
     * The flags start with every bit set, so hasPendingBindings is true even before this
     * constructor's invalidateAll.
     */
    public ItemSampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private ItemSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just before this line, and setRootTag now marks it with this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not or-ed, so 4 replaces whatever bits were set.
            dirtyFlags = 4;
        }
        requestRebind();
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
        if (BR.firstBindingId == variableId) {
            setClickPresenter((ItemClickPresenter) variable);
        } else if (BR.secondBindingId == variableId) {
            setRepository((BaseRecyclerRepository) variable);
        } else {
            // Any other id leaves both fields untouched and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickPresenter(@Nullable ItemClickPresenter clickPresenter) {
        this.clickPresenter = clickPresenter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.firstBindingId);
        requestRebind();
    }

    public void setRepository(@Nullable BaseRecyclerRepository repository) {
        this.repository = repository;
        synchronized (this) {
            // After setRepository alone the flags are 2, and hasPendingBindings stays true until
            // executeBindings resets them to 0.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.secondBindingId);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
