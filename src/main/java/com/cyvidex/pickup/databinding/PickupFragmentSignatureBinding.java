/*
 * Gives typed access to the views of the pickup_fragment_signature layout, so callers can reach
 * each child without looking it up again. An instance comes from inflate, which inflates the
 * layout and passes its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up fourteen child views by id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that id's resource. Only when every
 * lookup succeeds is the binding built, and its fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.pickup.R;

public final class PickupFragmentSignatureBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot. bind casts the root to ConstraintLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once, in the constructor. bind builds an instance only
     * after all of its lookups returned non-null, so none of these fields is null.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final IMUIButton uiButton;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final TextView textSixth;

    /**
     * Private, so bind is the only way to create an instance, and every argument it receives has
     * already been checked.
     */
    private PickupFragmentSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull IMUIButton uiButton, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull RelativeLayout relativeLayout, @NonNull ScrollView scrollView,
            @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
            @NonNull TextView textFourth, @NonNull TextView textFifth,
            @NonNull TextView textSixth) {
        this.rootView = rootView;
        this.button = button;
        this.uiButton = uiButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.relativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickupFragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The root is therefore not attached anywhere, and the
        // inflater has no container from which to generate the root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupFragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand afterwards. Passing
        // the parent still lets the inflater create layout parameters that match the parent's
        // type. When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.pickup_fragment_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupFragmentSignatureBinding bind(@NonNull View rootView) {
        // Holds the id of the first view that could not be found. Each failed lookup breaks out of
        // the labeled block to the shared error path below it.
        int id;
        missingId: {
            // The lookups run in this order, and the first null ends them. For example, if the
            // views for R.id.c and R.id.I are both absent, only R.id.c is reported.
            Button button = rootView.findViewById(R.id.b);
            if (button == null) {
                id = R.id.b;
                break missingId;
            }
            IMUIButton uiButton = rootView.findViewById(R.id.c);
            if (uiButton == null) {
                id = R.id.c;
                break missingId;
            }
            ImageView firstImage = rootView.findViewById(R.id.I);
            if (firstImage == null) {
                id = R.id.I;
                break missingId;
            }
            ImageView secondImage = rootView.findViewById(R.id.J);
            if (secondImage == null) {
                id = R.id.J;
                break missingId;
            }
            LinearLayout firstLayout = rootView.findViewById(R.id.O);
            if (firstLayout == null) {
                id = R.id.O;
                break missingId;
            }
            LinearLayout secondLayout = rootView.findViewById(R.id.f0);
            if (secondLayout == null) {
                id = R.id.f0;
                break missingId;
            }
            RelativeLayout relativeLayout = rootView.findViewById(R.id.o0);
            if (relativeLayout == null) {
                id = R.id.o0;
                break missingId;
            }
            ScrollView scrollView = rootView.findViewById(R.id.w0);
            if (scrollView == null) {
                id = R.id.w0;
                break missingId;
            }
            TextView textFirst = rootView.findViewById(R.id.T0);
            if (textFirst == null) {
                id = R.id.T0;
                break missingId;
            }
            TextView textSecond = rootView.findViewById(R.id.U0);
            if (textSecond == null) {
                id = R.id.U0;
                break missingId;
            }
            TextView textThird = rootView.findViewById(R.id.o1);
            if (textThird == null) {
                id = R.id.o1;
                break missingId;
            }
            TextView textFourth = rootView.findViewById(R.id.q1);
            if (textFourth == null) {
                id = R.id.q1;
                break missingId;
            }
            TextView textFifth = rootView.findViewById(R.id.J1);
            if (textFifth == null) {
                id = R.id.J1;
                break missingId;
            }
            TextView textSixth = rootView.findViewById(R.id.K1);
            if (textSixth == null) {
                id = R.id.K1;
                break missingId;
            }
            // Reached only after all fourteen lookups succeed. A root of any other type than
            // ConstraintLayout throws ClassCastException here.
            return new PickupFragmentSignatureBinding((ConstraintLayout) rootView, button, uiButton, firstImage,
                    secondImage, firstLayout, secondLayout, relativeLayout, scrollView, textFirst,
                    textSecond, textThird, textFourth, textFifth, textSixth);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
