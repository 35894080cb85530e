/*
 * Gives typed access to the pickup_item_choose_img layout: its RelativeLayout root and two
 * children. inflate inflates the layout, attaches it to the parent if asked, and hands the root to
 * bind. bind then looks up both children and throws, naming the first one missing, before any
 * instance exists. There is no single-argument inflate here, so callers always supply a parent
 * argument and an attach flag.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imcommonkit.ui.widget.IMUIImageView;
import com.cyvidex.pickup.R;

public final class PickupItemChooseImgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IMUIImageView imageView;

    @NonNull
    public final ImageView view;

    /**
     * Private, so an instance exists only after bind has found both children.
     */
    private PickupItemChooseImgBinding(@NonNull RelativeLayout rootView,
            @NonNull IMUIImageView imageView, @NonNull ImageView view) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickupItemChooseImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pickup_item_choose_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupItemChooseImgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.p is checked before R.id.v. If both are missing, only R.id.p appears in the
            // exception.
            IMUIImageView imageView = rootView.findViewById(R.id.p);
            if (imageView == null) {
                id = R.id.p;
                break missingId;
            }
            ImageView view = rootView.findViewById(R.id.v);
            if (view == null) {
                id = R.id.v;
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PickupItemChooseImgBinding((RelativeLayout) rootView, imageView, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
