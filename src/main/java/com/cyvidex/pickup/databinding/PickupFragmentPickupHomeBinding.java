/*
 * Binds a layout whose root is a LinearLayout and exposes six children by type: a
 * CommonNavigatorBar, an EditText, three ImageViews and a ViewPager2. inflate creates the tree and
 * optionally attaches it to a parent, then hands the root to bind. bind checks the ids f, j, y, G,
 * H and d2 in that order and either returns a full binding or throws naming the first absent one.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.CommonNavigatorBar;
import com.cyvidex.pickup.R;

public final class PickupFragmentPickupHomeBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings here, because
     * bind casts to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavigatorBar navigatorBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reached only from bind once all six lookups have returned views, which keeps every field
     * non-null.
     */
    private PickupFragmentPickupHomeBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavigatorBar navigatorBar, @NonNull EditText searchInput,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.navigatorBar = navigatorBar;
        this.searchInput = searchInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickupFragmentPickupHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the inflater cannot turn the root's layout attributes into layout
        // params. The caller attaches the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupFragmentPickupHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. The attach itself is left to the check
        // below.
        View root = inflater.inflate(R.layout.z, parent, false);
        // parent must be non-null when attachToParent is true. The add happens before bind, so a
        // missing child still leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupFragmentPickupHomeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        // The order below decides which id is reported. If both G and d2 are absent, the break
        // happens at G and the message names G.
        missingId: {
            id = R.id.f;
            CommonNavigatorBar navigatorBar = rootView.findViewById(id);
            if (navigatorBar == null) {
                break missingId;
            }

            id = R.id.j;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.y;
            ImageView firstImage = rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.G;
            ImageView secondImage = rootView.findViewById(id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.H;
            ImageView thirdImage = rootView.findViewById(id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.d2;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // All six views were found. The cast throws ClassCastException when the root is not a
            // LinearLayout.
            return new PickupFragmentPickupHomeBinding((LinearLayout) rootView, navigatorBar,
                    searchInput, firstImage, secondImage, thirdImage, viewPager);
        }
        // id still holds the id whose lookup returned null, because each step set it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
