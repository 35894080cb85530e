/*
 * Holds typed references to the album row views: thumbnail, check image, title and count.
 * ItemAlbumSelectBindingImpl supplies them through the constructor.
 */
package com.cyvidex.selectpic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView countText;

    /**
     * Subclasses must pass views in this order. checkImage comes before thumbImage, and both are
     * ImageViews, so swapping them compiles but binds the wrong views.
     */
    protected ItemAlbumSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkImage, ImageView thumbImage, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.checkImage = checkImage;
        this.titleText = titleText;
        this.countText = countText;
    }

}
