/*
 * Wraps the inflated activity_offline_record layout behind typed final fields. Its LinearLayout
 * root holds one button, seven image views, seven row layouts and fourteen text views. inflate
 * builds the tree and passes the root to bind, which resolves the 29 children in a fixed order and
 * throws on the first one that is absent. Otherwise bind passes them to the private constructor.
 * Several fields are looked up under ids that differ from their names, so the id used in bind, not
 * the field name, is what must exist in the layout.
 */
package com.cyvidex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.more.R;

/**
 * Implements ViewBinding so the root is reachable through getRoot.
 */
public final class MoreActivityOfflineRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView scanIcon;

    @NonNull
    public final ImageView printIcon;

    @NonNull
    public final ImageView uploadIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final RelativeLayout fifthRow;

    @NonNull
    public final RelativeLayout sixthRow;

    @NonNull
    public final RelativeLayout seventhRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final TextView remarkText;

    /**
     * Filled in bind from the view whose id is submitButton, not syncButton.
     */
    @NonNull
    public final Button syncButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView noteText;

    private MoreActivityOfflineRecordBinding(@NonNull LinearLayout rootView,
            @NonNull TextView amountText, @NonNull TextView dateText, @NonNull ImageView cameraIcon,
            @NonNull ImageView scanIcon, @NonNull ImageView printIcon, @NonNull ImageView uploadIcon,
            @NonNull ImageView deleteIcon, @NonNull ImageView editIcon,
            @NonNull ImageView refreshIcon, @NonNull RelativeLayout firstRow,
            @NonNull RelativeLayout secondRow, @NonNull RelativeLayout thirdRow,
            @NonNull RelativeLayout fourthRow, @NonNull RelativeLayout fifthRow,
            @NonNull RelativeLayout sixthRow, @NonNull RelativeLayout seventhRow,
            @NonNull TextView footerText, @NonNull TextView labelText, @NonNull TextView priceText,
            @NonNull TextView quantityText, @NonNull TextView remarkText, @NonNull Button syncButton,
            @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText,
            @NonNull TextView totalText, @NonNull TextView unitText, @NonNull TextView valueText,
            @NonNull TextView noteText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.dateText = dateText;
        this.cameraIcon = cameraIcon;
        this.scanIcon = scanIcon;
        this.printIcon = printIcon;
        this.uploadIcon = uploadIcon;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.refreshIcon = refreshIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.footerText = footerText;
        this.labelText = labelText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.remarkText = remarkText;
        this.syncButton = syncButton;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.noteText = noteText;
    }

    /**
     * Returns the view handed to bind, narrowed to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no layout params from a container are applied to the root.
     */
    @NonNull
    public static MoreActivityOfflineRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActivityOfflineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching happens below, and only when
        // attachToParent is true, which then needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_offline_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws with the view already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static MoreActivityOfflineRecordBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block past the return to the throw below,
        // with id still set to the view that was not found.
        missingId: {
            // The button is resolved first and under the submitButton id, so a layout lacking it
            // reports submitButton whatever else is missing.
            id = R.id.submitButton;
            Button syncButton = (Button) rootView.findViewById(id);
            if (syncButton == null) {
                break missingId;
            }

            // Image views are resolved next, then the seven rows, then the text views. For
            // example, with firstRow and noteText both absent, only firstRow is named in the
            // exception.
            id = R.id.cameraIcon;
            ImageView cameraIcon = (ImageView) rootView.findViewById(id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.scanIcon;
            ImageView scanIcon = (ImageView) rootView.findViewById(id);
            if (scanIcon == null) {
                break missingId;
            }

            id = R.id.printIcon;
            ImageView printIcon = (ImageView) rootView.findViewById(id);
            if (printIcon == null) {
                break missingId;
            }

            id = R.id.uploadIcon;
            ImageView uploadIcon = (ImageView) rootView.findViewById(id);
            if (uploadIcon == null) {
                break missingId;
            }

            id = R.id.deleteIcon;
            ImageView deleteIcon = (ImageView) rootView.findViewById(id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.editIcon;
            ImageView editIcon = (ImageView) rootView.findViewById(id);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.refreshIcon;
            ImageView refreshIcon = (ImageView) rootView.findViewById(id);
            if (refreshIcon == null) {
                break missingId;
            }

            // Rows are cast to RelativeLayout; a view of another type under this id fails the cast
            // with ClassCastException rather than the missing-view exception.
            id = R.id.firstRow;
            RelativeLayout firstRow = (RelativeLayout) rootView.findViewById(id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.secondRow;
            RelativeLayout secondRow = (RelativeLayout) rootView.findViewById(id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.thirdRow;
            RelativeLayout thirdRow = (RelativeLayout) rootView.findViewById(id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fourthRow;
            RelativeLayout fourthRow = (RelativeLayout) rootView.findViewById(id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fifthRow;
            RelativeLayout fifthRow = (RelativeLayout) rootView.findViewById(id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.sixthRow;
            RelativeLayout sixthRow = (RelativeLayout) rootView.findViewById(id);
            if (sixthRow == null) {
                break missingId;
            }

            id = R.id.seventhRow;
            RelativeLayout seventhRow = (RelativeLayout) rootView.findViewById(id);
            if (seventhRow == null) {
                break missingId;
            }

            id = R.id.amountText;
            TextView amountText = (TextView) rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }

            // dateText is found under recordDateText; likewise remarkText and titleText below come
            // from recordRemarkText and recordTitleText.
            id = R.id.recordDateText;
            TextView dateText = (TextView) rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = (TextView) rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = (TextView) rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.quantityText;
            TextView quantityText = (TextView) rootView.findViewById(id);
            if (quantityText == null) {
                break missingId;
            }

            id = R.id.recordRemarkText;
            TextView remarkText = (TextView) rootView.findViewById(id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.recordTitleText;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = (TextView) rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.unitText;
            TextView unitText = (TextView) rootView.findViewById(id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = (TextView) rootView.findViewById(id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = (TextView) rootView.findViewById(id);
            if (noteText == null) {
                break missingId;
            }

            // Reached only after all 29 lookups. The LinearLayout cast of rootView runs last, so a
            // wrong root type is noticed only when every child exists.
            return new MoreActivityOfflineRecordBinding((LinearLayout) rootView, amountText,
                    dateText, cameraIcon, scanIcon, printIcon, uploadIcon, deleteIcon, editIcon,
                    refreshIcon, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow,
                    seventhRow, footerText, labelText, priceText, quantityText, remarkText,
                    syncButton, subtitleText, timeText, titleText, totalText, unitText, valueText,
                    noteText);
        }
        // getResourceName expands the failing id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, which callers of inflate and bind receive directly;
        // nothing here catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
