/*
 * Wraps the inflated activity_mine layout behind typed final fields so callers reach each child
 * without their own findViewById calls. The layout's LinearLayout root holds image views, row
 * layouts, text views, one plain divider view and one IMUITextView. Either inflate overload builds
 * the view tree and hands the root to bind. bind looks up every required child by id, throws on
 * the first one that is absent, and otherwise passes them all to the private constructor. A
 * binding therefore exists only with every field set, and it does no further work after
 * construction.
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

import com.cyvidex.imcommonkit.ui.widget.IMUITextView;
import com.cyvidex.more.R;

/**
 * Implements ViewBinding so generic code can reach any binding's root through getRoot.
 */
public final class MineActivityMineBinding implements ViewBinding {
    /**
     * The same view object that bind received, narrowed to LinearLayout; kept private and exposed
     * only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aboutIcon;

    @NonNull
    public final RelativeLayout accountRow;

    @NonNull
    public final RelativeLayout addressRow;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final ImageView couponIcon;

    @NonNull
    public final RelativeLayout couponRow;

    @NonNull
    public final TextView dateText;

    /**
     * Declared as plain View, so bind stores whatever view carries the divider id without a cast
     * and accepts any view type there.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final RelativeLayout helpRow;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final ImageView logoutIcon;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RelativeLayout orderRow;

    @NonNull
    public final ImageView orderIcon;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final RelativeLayout settingsRow;

    @NonNull
    public final TextView statusText;

    /**
     * Typed as IMUITextView rather than TextView, so the view under versionText must be of that
     * type or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final IMUITextView versionText;

    @NonNull
    public final ImageView walletIcon;

    @NonNull
    public final RelativeLayout walletRow;

    private MineActivityMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutIcon,
            @NonNull RelativeLayout accountRow, @NonNull RelativeLayout addressRow,
            @NonNull ImageView arrowIcon, @NonNull ImageView avatarImage, @NonNull TextView balanceText,
            @NonNull TextView companyText, @NonNull TextView addressText, @NonNull TextView codeText,
            @NonNull ImageView couponIcon, @NonNull RelativeLayout couponRow, @NonNull TextView dateText,
            @NonNull View divider, @NonNull TextView emailText, @NonNull ImageView helpIcon,
            @NonNull RelativeLayout helpRow, @NonNull TextView levelText, @NonNull ImageView logoutIcon,
            @NonNull ImageView messageIcon, @NonNull TextView nameText, @NonNull RelativeLayout orderRow,
            @NonNull ImageView orderIcon, @NonNull TextView phoneText, @NonNull TextView pointsText,
            @NonNull TextView remarkText, @NonNull ImageView settingsIcon,
            @NonNull RelativeLayout settingsRow, @NonNull TextView statusText,
            @NonNull IMUITextView versionText, @NonNull ImageView walletIcon,
            @NonNull RelativeLayout walletRow) {
        this.rootView = rootView;
        this.aboutIcon = aboutIcon;
        this.accountRow = accountRow;
        this.addressRow = addressRow;
        this.arrowIcon = arrowIcon;
        this.avatarImage = avatarImage;
        this.balanceText = balanceText;
        this.companyText = companyText;
        this.addressText = addressText;
        this.codeText = codeText;
        this.couponIcon = couponIcon;
        this.couponRow = couponRow;
        this.dateText = dateText;
        this.divider = divider;
        this.emailText = emailText;
        this.helpIcon = helpIcon;
        this.helpRow = helpRow;
        this.levelText = levelText;
        this.logoutIcon = logoutIcon;
        this.messageIcon = messageIcon;
        this.nameText = nameText;
        this.orderRow = orderRow;
        this.orderIcon = orderIcon;
        this.phoneText = phoneText;
        this.pointsText = pointsText;
        this.remarkText = remarkText;
        this.settingsIcon = settingsIcon;
        this.settingsRow = settingsRow;
        this.statusText = statusText;
        this.versionText = versionText;
        this.walletIcon = walletIcon;
        this.walletRow = walletRow;
    }

    /**
     * Returns the view that bind received, typed as LinearLayout to match the narrowing cast done
     * there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container.
     */
    @NonNull
    public static MineActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineActivityMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
        // parent but leaves the attach to the step below. The returned view is then the layout
        // root itself, not the parent.
        View root = inflater.inflate(R.layout.activity_mine, parent, false);
        // Attaching is done by hand only when asked. With attachToParent true, a null parent makes
        // addView throw NullPointerException, so a parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing child still throws even though the
        // view may already sit in parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the ids, not only one produced by inflate.
     */
    @NonNull
    public static MineActivityMineBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below. The block ends in a return, so falling out of it normally cannot
        // happen.
        missingId: {
            // Lookups run in this order, which is not the field order, and the first null wins.
            // For example, if helpIcon and nameText were both absent, only helpIcon would be
            // reported.
            id = R.id.aboutIcon;
            // findViewById searches rootView and its descendants. The cast throws
            // ClassCastException if the view with this id is not an ImageView, which is a
            // different failure from the missing-id exception below.
            ImageView aboutIcon = (ImageView) rootView.findViewById(id);
            if (aboutIcon == null) {
                break missingId;
            }

            id = R.id.arrowIcon;
            ImageView arrowIcon = (ImageView) rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = (ImageView) rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.couponIcon;
            ImageView couponIcon = (ImageView) rootView.findViewById(id);
            if (couponIcon == null) {
                break missingId;
            }

            id = R.id.helpIcon;
            ImageView helpIcon = (ImageView) rootView.findViewById(id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.logoutIcon;
            ImageView logoutIcon = (ImageView) rootView.findViewById(id);
            if (logoutIcon == null) {
                break missingId;
            }

            id = R.id.messageIcon;
            ImageView messageIcon = (ImageView) rootView.findViewById(id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.orderIcon;
            ImageView orderIcon = (ImageView) rootView.findViewById(id);
            if (orderIcon == null) {
                break missingId;
            }

            id = R.id.settingsIcon;
            ImageView settingsIcon = (ImageView) rootView.findViewById(id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.walletIcon;
            ImageView walletIcon = (ImageView) rootView.findViewById(id);
            if (walletIcon == null) {
                break missingId;
            }

            // No cast here because the field is a plain View.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.accountRow;
            RelativeLayout accountRow = (RelativeLayout) rootView.findViewById(id);
            if (accountRow == null) {
                break missingId;
            }

            id = R.id.addressRow;
            RelativeLayout addressRow = (RelativeLayout) rootView.findViewById(id);
            if (addressRow == null) {
                break missingId;
            }

            id = R.id.couponRow;
            RelativeLayout couponRow = (RelativeLayout) rootView.findViewById(id);
            if (couponRow == null) {
                break missingId;
            }

            id = R.id.helpRow;
            RelativeLayout helpRow = (RelativeLayout) rootView.findViewById(id);
            if (helpRow == null) {
                break missingId;
            }

            id = R.id.orderRow;
            RelativeLayout orderRow = (RelativeLayout) rootView.findViewById(id);
            if (orderRow == null) {
                break missingId;
            }

            id = R.id.settingsRow;
            RelativeLayout settingsRow = (RelativeLayout) rootView.findViewById(id);
            if (settingsRow == null) {
                break missingId;
            }

            id = R.id.walletRow;
            RelativeLayout walletRow = (RelativeLayout) rootView.findViewById(id);
            if (walletRow == null) {
                break missingId;
            }

            id = R.id.balanceText;
            TextView balanceText = (TextView) rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.companyText;
            TextView companyText = (TextView) rootView.findViewById(id);
            if (companyText == null) {
                break missingId;
            }

            id = R.id.addressText;
            TextView addressText = (TextView) rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.codeText;
            TextView codeText = (TextView) rootView.findViewById(id);
            if (codeText == null) {
                break missingId;
            }

            // A plain TextView carrying this id would fail the IMUITextView cast rather than the
            // null check.
            id = R.id.versionText;
            IMUITextView versionText = (IMUITextView) rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = (TextView) rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.emailText;
            TextView emailText = (TextView) rootView.findViewById(id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.levelText;
            TextView levelText = (TextView) rootView.findViewById(id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = (TextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.phoneText;
            TextView phoneText = (TextView) rootView.findViewById(id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.pointsText;
            TextView pointsText = (TextView) rootView.findViewById(id);
            if (pointsText == null) {
                break missingId;
            }

            id = R.id.remarkText;
            TextView remarkText = (TextView) rootView.findViewById(id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = (TextView) rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast of rootView to LinearLayout runs
            // last, so a root of another type throws ClassCastException only once every child
            // exists.
            return new MineActivityMineBinding((LinearLayout) rootView, aboutIcon, accountRow,
                    addressRow, arrowIcon, avatarImage, balanceText, companyText, addressText,
                    codeText, couponIcon, couponRow, dateText, divider, emailText, helpIcon,
                    helpRow, levelText, logoutIcon, messageIcon, nameText, orderRow, orderIcon,
                    phoneText, pointsText, remarkText, settingsIcon, settingsRow, statusText,
                    versionText, walletIcon, walletRow);
        }
        // id still holds the lookup that failed, and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException and not caught here, so callers of inflate and bind
        // receive it directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
