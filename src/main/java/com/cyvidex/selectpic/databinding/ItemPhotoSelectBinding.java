/*
 * Holds references to a photo grid item: its image, name text and mask view.
 * ItemPhotoSelectBindingImpl supplies them through the constructor.
 */
package com.cyvidex.selectpic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPhotoSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View maskView;

    /**
     * Subclasses must pass the image, name text and mask view in this order.
     */
    protected ItemPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView photoImage, TextView nameText, View maskView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.maskView = maskView;
    }

}
