/*
 * Wraps one inflated layout tree whose root is a ConstraintLayout and exposes typed references to
 * twelve of its children: a Button, an IMUIButton, two LinearLayouts, a RecyclerView, a ScrollView
 * and six TextViews. Both inflate overloads lead into bind, which looks up every required child by
 * id and builds the object only when all of them are present. If any is absent, bind throws before
 * an instance exists. The constructor is private and every field is final, so each binding keeps
 * pointing at the same views for its whole life.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.pickup.R;

public final class PickupFragmentPhotoBinding implements ViewBinding {
    /**
     * Kept private so callers reach the root only through getRoot. Its type is ConstraintLayout
     * because bind casts the passed view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final IMUIButton imuiButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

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

    private PickupFragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull IMUIButton imuiButton, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull TextView fifthText, @NonNull TextView sixthText) {
        this.rootView = rootView;
        this.button = button;
        this.imuiButton = imuiButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very view bind received, with no copy, so this is the object to attach to a
        // parent or hand to a host.
        return rootView;
    }

    @NonNull
    public static PickupFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root. The root's own layout attributes are therefore not applied, and the caller
        // attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // parent while leaving the attach itself to the next step. The view is then added only
        // when the caller asks.
        View root = inflater.inflate(R.layout.x, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The view is attached before bind runs, so if bind then throws, the view stays
        // in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupFragmentPhotoBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        // Lookups run in this fixed order and the first missing one decides the error. For
        // example, if b and c are found but O is absent, id holds R.id.O at the break, and the
        // message names O even if later ids are missing too.
        missingId: {
            id = R.id.b;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.c;
            IMUIButton imuiButton = rootView.findViewById(id);
            if (imuiButton == null) {
                break missingId;
            }

            id = R.id.O;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.f0;
            LinearLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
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

            // Reached only when all twelve lookups succeeded. The cast throws ClassCastException
            // if the view passed in is not a ConstraintLayout.
            return new PickupFragmentPhotoBinding((ConstraintLayout) rootView, button, imuiButton,
                    contentLayout, footerLayout, recyclerView, scrollView, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText);
        }
        // Reached only through a break, so id still holds the last id tried, which is the missing
        // one. getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
