/*
 * Gives typed access to the forced-upgrade dialog layout. inflate creates the tree and always ends
 * in bind. bind looks up seven children by id in a fixed order and builds the holder only when
 * every one is present; otherwise it throws with the resource name of the first absent id. All
 * references are final and set in the private constructor, so a holder stays bound to the tree it
 * was created from.
 */
package com.cyvidex.imbusinesskit.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imbusinesskit.upgrade.R;

/**
 * Binding of the forced-upgrade dialog: the version title, the description, the progress area
 * (rootLayout with its bar and text) and the upgrade button.
 */
public final class UpgradeDialogForceAppUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button upgradeButton;

    private UpgradeDialogForceAppUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView percentText, @NonNull TextView titleText,
            @NonNull LinearLayout rootLayout, @NonNull TextView versionText,
            @NonNull ProgressBar progressBar, @NonNull TextView messageText,
            @NonNull Button upgradeButton) {
        this.rootView = rootView;
        this.percentText = percentText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.versionText = versionText;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.upgradeButton = upgradeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the outer view of the layout, not the nested rootLayout field.
        return rootView;
    }

    @NonNull
    public static UpgradeDialogForceAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpgradeDialogForceAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself; attaching, when
        // wanted, is done below.
        View root = inflater.inflate(R.layout.upgrade_dialog_force_app_upgrade, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpgradeDialogForceAppUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found stops the lookups; id then names it in the message.
        missingId: {
            // Order decides the message: if both progress_bar and upgrade_button were absent, only
            // progress_bar would be reported.
            id = R.id.percent_text;
            TextView percentText = rootView.findViewById(id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // findViewById checks the root before its children, so root_layout must be on a nested
            // view for rootLayout to differ from getRoot().
            id = R.id.root_layout;
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.upgrade_button;
            Button upgradeButton = rootView.findViewById(id);
            if (upgradeButton == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must be a LinearLayout or
            // the cast throws.
            return new UpgradeDialogForceAppUpgradeBinding((LinearLayout) rootView, percentText,
                    titleText, rootLayout, versionText, progressBar, messageText, upgradeButton);
        }
        // Turns the failing numeric id into a name such as id/upgrade_button for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
