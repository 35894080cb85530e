/*
 * Binds an inflated ConstraintLayout tree and exposes seventeen of its children: a Button, an
 * IMUIButton, two ImageViews, two LinearLayouts, a RelativeLayout, a RecyclerView, a ScrollView
 * and eight TextViews. Both inflate overloads end in bind, which checks every id in a fixed order
 * and either returns a complete binding or throws naming the first absent view. Twelve of its ids
 * are the same constants PickupFragmentPhotoBinding looks up, and five more are added: I, J, o0,
 * J1 and K1. Instances are created only inside bind, and their fields never change afterward.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.pickup.R;

public final class PickupFragmentPhotoTagBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is typed as ConstraintLayout because bind casts the
     * view it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final IMUIButton imuiButton;

    /**
     * firstImage and secondImage come from R.id.I and R.id.J, two of the ids this binding adds
     * beyond PickupFragmentPhotoBinding.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Bound from R.id.O, the same id PickupFragmentPhotoBinding stores as contentLayout.
     * secondLayout below likewise uses R.id.f0.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    private PickupFragmentPhotoTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull IMUIButton imuiButton, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull TextView seventhText, @NonNull TextView eighthText) {
        this.rootView = rootView;
        this.button = button;
        this.imuiButton = imuiButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root handed to bind, not a copy. This is the view to place in a hierarchy.
        return rootView;
    }

    @NonNull
    public static PickupFragmentPhotoTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The inflater therefore has no parent
        // from which to derive layout params, and placing the view falls to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupFragmentPhotoTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. attachToRoot
        // stays false so that attaching depends on attachToParent alone.
        View root = inflater.inflate(R.layout.y, parent, false);
        // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
        // Because the add happens before bind, an exception from bind leaves the view already
        // inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupFragmentPhotoTagBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        // Each step overwrites id before its lookup, so at any break id names the view that was
        // not found. Example: if J1 is the only absent id, all fifteen earlier lookups succeed, id
        // becomes R.id.J1, the check fails, and K1 is never looked up.
        missingId: {
            id = R.id.b;
            // findViewById searches rootView itself and its descendants. When two views share an
            // id, whichever it reaches first is the one bound.
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.c;
            IMUIButton imuiButton = rootView.findViewById(id);
            if (imuiButton == null) {
                break missingId;
            }

            id = R.id.I;
            ImageView firstImage = rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.J;
            ImageView secondImage = rootView.findViewById(id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.O;
            LinearLayout firstLayout = rootView.findViewById(id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.f0;
            LinearLayout secondLayout = rootView.findViewById(id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.o0;
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.u0;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.w0;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.T0;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.U0;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.j1;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.o1;
            TextView fourthText = rootView.findViewById(id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.q1;
            TextView fifthText = rootView.findViewById(id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.w1;
            TextView sixthText = rootView.findViewById(id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.J1;
            TextView seventhText = rootView.findViewById(id);
            if (seventhText == null) {
                break missingId;
            }

            id = R.id.K1;
            TextView eighthText = rootView.findViewById(id);
            if (eighthText == null) {
                break missingId;
            }

            // Only reached when all seventeen views exist. The cast fails with ClassCastException
            // when the root is some other layout class.
            return new PickupFragmentPhotoTagBinding((ConstraintLayout) rootView, button, imuiButton,
                    firstImage, secondImage, firstLayout, secondLayout, relativeLayout, recyclerView,
                    scrollView, firstText, secondText, thirdText, fourthText, fifthText, sixthText,
                    seventhText, eighthText);
        }
        // Control arrives here only after a break, so id holds the missing id. getResourceName
        // turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
