/*
 * Wraps the inflated activity_about layout behind typed final fields: a LinearLayout root holding
 * a logo image, a version row and four text views. inflate builds the tree and passes it to bind.
 * bind finds each child by id, throws naming the first absent id, and otherwise calls the private
 * constructor, so every field is set once a binding exists.
 */
package com.cyvidex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.more.R;

public final class MoreActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout versionRow;

    private MoreActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
            @NonNull TextView copyrightText, @NonNull ImageView logoImage,
            @NonNull TextView policyText, @NonNull TextView titleText,
            @NonNull RelativeLayout versionRow) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.copyrightText = copyrightText;
        this.logoImage = logoImage;
        this.policyText = policyText;
        this.titleText = titleText;
        this.versionRow = versionRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The attach is done separately below when
        // attachToParent is true, which then needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreActivityAboutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // Lookup order is logoImage, versionRow, then the four text views; the first null found
        // decides which id the exception names.
        missingId: {
            id = R.id.logoImage;
            ImageView logoImage = (ImageView) rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.versionRow;
            RelativeLayout versionRow = (RelativeLayout) rootView.findViewById(id);
            if (versionRow == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = (TextView) rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.copyrightText;
            TextView copyrightText = (TextView) rootView.findViewById(id);
            if (copyrightText == null) {
                break missingId;
            }

            id = R.id.policyText;
            TextView policyText = (TextView) rootView.findViewById(id);
            if (policyText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Constructor arguments follow field order, so contentText comes before logoImage even
            // though it was looked up later. The LinearLayout cast of the root runs only after all
            // six children were found.
            return new MoreActivityAboutBinding((LinearLayout) rootView, contentText, copyrightText,
                    logoImage, policyText, titleText, versionRow);
        }
        // getResourceName gives the full resource name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
