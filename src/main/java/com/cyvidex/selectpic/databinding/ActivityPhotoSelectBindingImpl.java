/*
 * Concrete binding for the photo selection layout, and the only one here with a variable. The
 * private constructor casts the mapped views and creates three click listeners, each tagged with a
 * source id. executeBindings attaches them when dirtyFlags bit 2 is set, which invalidateAll does.
 * Each click comes back through _internalCallbackOnClick, which reads the presenter field at that
 * moment, so setPresenter needs no view work.
 */
package com.cyvidex.selectpic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvidex.selectpic.BR;
import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.generated.callback.OnClickListener;
import com.cyvidex.selectpic.takephoto.Presenter;

public class ActivityPhotoSelectBindingImpl extends ActivityPhotoSelectBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Covers only indices 4 to 12. Slots 0 to 3 (root, countText, bottomBarLayout, confirmButton)
     * are filled by mapBindings from the views' tags rather than ids, which is why the constructor
     * clears those tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.header_layout, 4);
        viewIdMap.put(R.id.action_text, 5);
        viewIdMap.put(R.id.photo_image, 6);
        viewIdMap.put(R.id.photo_list, 7);
        viewIdMap.put(R.id.preview_list, 8);
        viewIdMap.put(R.id.root_constraint, 9);
        viewIdMap.put(R.id.title_text, 10);
        viewIdMap.put(R.id.album_list, 11);
        viewIdMap.put(R.id.divider, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Created with source id 3 and attached to confirmButton.
     */
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    /**
     * Created with source id 1 but attached to countText.
     */
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Created with source id 2 and attached to bottomBarLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener bottomClickListener;
    // bit 1: presenter changed, bit 2: everything invalidated
    private long dirtyFlags = -1L;

    public ActivityPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.secondBindingId == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped. executeBindings does not act
            // on bit 1 anyway.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets bit 1, notifies observers of the property and schedules a rebind. Clicks use the new
     * presenter without a rebind, because the callback reads the field at click time.
     */
    public void setPresenter(@Nullable Presenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.secondBindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change made during this pass schedules
        // a new one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 leads to view work. For example, after the constructor the flags are 2, so
        // the first pass attaches all three listeners. A later setPresenter leaves only 1, so the
        // pass changes no views.
        if ((dirtyFlags & 2) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.bottomBarLayout.setOnClickListener(bottomClickListener);
            this.countText.setOnClickListener(backClickListener);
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

    private ActivityPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (View) bindings[12]
        );
        // Clears the tags that mapBindings used to find these views, now that the fields hold
        // them.
        this.confirmButton.setTag(null);
        this.bottomBarLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        confirmClickListener = new OnClickListener(this, 3);
        backClickListener = new OnClickListener(this, 1);
        bottomClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // all three click listeners forward to the presenter
        switch (sourceId) {
            case 1:
            case 2:
            // Every source id takes the same path: the clicked view is passed to
            // presenter.onClick, or the click is ignored when no presenter is set.
            case 3: {
                com.cyvidex.selectpic.takephoto.Presenter presenter = this.presenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
