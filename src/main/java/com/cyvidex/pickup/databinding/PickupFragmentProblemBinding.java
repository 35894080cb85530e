/*
 * Binds a ConstraintLayout root that holds a single RecyclerView under R.id.v0. inflate creates
 * the tree and optionally attaches it, then bind finds the one child and throws, naming the id, if
 * it is absent.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupFragmentProblemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PickupFragmentProblemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        // Only bind reaches this, after the lookup has returned a view.
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickupFragmentProblemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not turned into layout params. The
        // caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupFragmentProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pickup_fragment_problem, parent, false);
        // parent must be non-null when attachToParent is true. The view is added before bind, so a
        // bind failure leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupFragmentProblemBinding bind(@NonNull View rootView) {
        // With a single lookup, a plain if is enough and no labeled block is needed. This binding
        // uses R.id.v0, while both photo bindings take their RecyclerView from R.id.u0.
        int id = R.id.v0;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException unless the root is a ConstraintLayout.
        return new PickupFragmentProblemBinding((ConstraintLayout) rootView, recyclerView);
    }
}
