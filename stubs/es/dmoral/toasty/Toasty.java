// Stand-in for Toasty (es.dmoral.toasty, not served by any registry reached here): a custom toast shown
// through android.widget.Toast, with the global Config (icon tint, queueing, gravity) the app sets.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

public final class Toasty {
    private static boolean tintIcon = true, allowQueue = true;
    private static int gravity = -1;
    private static Toast lastToast;

    public static Toast custom(Context context, int message, Drawable icon, int tintColorRes, int textColorRes,
                               int duration, boolean withIcon, boolean shouldTint) {
        return custom(context, context.getString(message), icon, ContextCompat.getColor(context, tintColorRes),
                ContextCompat.getColor(context, textColorRes), duration, withIcon, shouldTint);
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        if (!allowQueue && lastToast != null) lastToast.cancel();
        Toast toast = Toast.makeText(context, message, duration);
        if (gravity != -1) toast.setGravity(gravity, 0, 0);
        // When the app targets Android 11 or later, getView on a text toast from makeText gives
        // null, so no tint, text color or icon is applied here; Toasty inflates its own layout and
        // always shows them.
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        if (shouldTint && view != null && view.getBackground() != null) view.getBackground().setTint(tintColor);
        if (text != null) {
            text.setTextColor(textColor);
            if (withIcon && icon != null) {
                if (tintIcon) icon.mutate().setTint(textColor);
                text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        }
        return lastToast = toast;
    }

    public static final class Config {
        private boolean tintIcon = true, allowQueue = true;
        private int gravity = -1;

        public static Config getInstance() { return new Config(); }

        public Config tintIcon(boolean tintIcon) { this.tintIcon = tintIcon; return this; }

        public Config allowQueue(boolean allowQueue) { this.allowQueue = allowQueue; return this; }

        public Config setGravity(int gravity) { this.gravity = gravity; return this; }

        public void apply() {
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
            Toasty.gravity = gravity;
        }
    }
}
