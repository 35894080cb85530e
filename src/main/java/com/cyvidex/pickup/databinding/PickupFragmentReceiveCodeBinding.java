/*
 * Binds a ConstraintLayout tree and exposes ten of its children: a Button, an IMUIButton, three
 * LinearLayouts and five TextViews. The inflate overloads create the view tree, attach it to a
 * parent only on request, and pass the root to bind. bind looks up each child in a fixed order and
 * returns a binding only if all are present; otherwise it throws with the name of the first absent
 * id. Its ids overlap with PickupFragmentPhotoBinding's (b, c, O, T0, U0, o1, q1) and add V, g0
 * and b1.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.pickup.R;

public final class PickupFragmentReceiveCodeBinding implements ViewBinding {
    /**
     * Private, reached through getRoot, and typed ConstraintLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final IMUIButton imuiButton;

    /**
     * Bound from R.id.O. The other two layouts come from R.id.V and R.id.g0, which this binding
     * looks up but the photo bindings do not.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Comes from R.id.b1, whereas PickupFragmentPhotoBinding fills its thirdText from R.id.j1.
     */
    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    /**
     * Only bind calls this, once all ten lookups have returned views, so no field is ever null.
     */
    private PickupFragmentReceiveCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button button, @NonNull IMUIButton imuiButton,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.button = button;
        this.imuiButton = imuiButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Hands back the same root passed to bind. Attaching or detaching it affects the views the
        // fields point to.
        return rootView;
    }

    @NonNull
    public static PickupFragmentReceiveCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent from which to build layout params
        // for the root. Attaching the view falls to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupFragmentReceiveCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given so the inflater can build layout params suited to it. attachToRoot is
        // false so that attaching is decided only by attachToParent.
        View root = inflater.inflate(R.layout.pickup_fragment_receive_code, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly. The add comes before bind, so if bind throws, the view is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupFragmentReceiveCodeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        // The first id whose lookup returns null decides the message. Example: if V is absent
        // while b, c and O exist, id is R.id.V at the break, and g0 onward are never looked up.
        missingId: {
            id = R.id.b;
            // findViewById checks rootView itself as well as its descendants. If two views share
            // an id, the first one found is bound.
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
            LinearLayout firstLayout = rootView.findViewById(id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.V;
            LinearLayout secondLayout = rootView.findViewById(id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.g0;
            LinearLayout thirdLayout = rootView.findViewById(id);
            if (thirdLayout == null) {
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

            id = R.id.b1;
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

            // All ten lookups succeeded. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new PickupFragmentReceiveCodeBinding((ConstraintLayout) rootView, button,
                    imuiButton, firstLayout, secondLayout, thirdLayout, firstText, secondText,
                    thirdText, fourthText, fifthText);
        }
        // Only reached after a break, so id holds the missing view's id. getResourceName gives its
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
