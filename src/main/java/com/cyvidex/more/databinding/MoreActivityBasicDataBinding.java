/*
 * Wraps the inflated activity_basic_data layout behind typed final fields: a LinearLayout root
 * with a submit button and four text views. inflate produces the tree, and bind resolves each
 * child and throws on the first one absent. A constructed binding therefore always has every field
 * set.
 */
package com.cyvidex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.more.R;

public final class MoreActivityBasicDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView typeText;

    private MoreActivityBasicDataBinding(@NonNull LinearLayout rootView,
            @NonNull TextView codeText, @NonNull TextView nameText, @NonNull Button submitButton,
            @NonNull TextView statusText, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.nameText = nameText;
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreActivityBasicDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActivityBasicDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attaching happens below, and a null parent with
        // attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_basic_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreActivityBasicDataBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one can be reported by name.
        int id;
        missingId: {
            // The button is looked up first, so a layout missing it reports submitButton even if
            // text views are also missing.
            id = R.id.submitButton;
            Button submitButton = (Button) rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // Three fields are found under ids that differ from their names: codeText, nameText
            // and statusText come from dataCodeText, dataNameText and dataStatusText. Renaming one
            // of those ids means changing these lookups, not the fields.
            id = R.id.dataCodeText;
            TextView codeText = (TextView) rootView.findViewById(id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.dataNameText;
            TextView nameText = (TextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.dataStatusText;
            TextView statusText = (TextView) rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            // typeText is the one text view whose id matches its field name.
            id = R.id.typeText;
            TextView typeText = (TextView) rootView.findViewById(id);
            if (typeText == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all five children were found, so a layout
            // with a wrong root type and a missing child reports the missing id first.
            return new MoreActivityBasicDataBinding((LinearLayout) rootView, codeText, nameText,
                    submitButton, statusText, typeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
