/*
 * Holds references to a selectable photo row: its RelativeLayout root, check image and thumbnail.
 * The root is exposed publicly here rather than kept private in the subclass.
 */
package com.cyvidex.selectpic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPhotoAlsoSelectBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView thumbImage;

    /**
     * The order is check image first, then thumbnail, then root. Both images are ImageViews, so
     * swapping them compiles but binds the wrong views.
     */
    protected ItemPhotoAlsoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkImage, ImageView thumbImage, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.thumbImage = thumbImage;
        this.rootLayout = rootLayout;
    }

}
