// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry reached here): a permission
// request that asks the system and grants or denies by the real Android permission state
// (ContextCompat.checkSelfPermission), passing through the interceptor as the callers expect. The state is
// read right after asking: on the JVM (Robolectric) permissions are granted beforehand by the host.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() { };

    private XXPermissions(Context context) { this.context = context; }

    public static XXPermissions with(Context context) { return new XXPermissions(context); }

    public XXPermissions permission(List<String> permissions) { this.permissions.addAll(permissions); return this; }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) { this.interceptor = interceptor; return this; }

    /**
     * Nothing is checked against the manifest here; XXPermissions, in debug builds, throws when a
     * requested permission is not declared in the manifest.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = (Activity) context;
        if (isGranted(activity, permissions)) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
        } else {
            interceptor.launchPermissionRequest(activity, permissions, callback);
        }
    }

    public static boolean isGranted(Context context, List<String> permissions) { return getDenied(context, permissions).isEmpty(); }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    /** Opens this app's page in the system settings, where the user can grant what was denied for good. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // This always opens the general app details page, whatever the list holds; XXPermissions
        // picks a page that fits the permissions where one exists.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** The request itself (IPermissionInterceptor.launchPermissionRequest): asks the system, then reports the state. */
    static void launch(Activity activity, List<String> all, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> denied = getDenied(activity, all);
        if (!denied.isEmpty()) ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1025);
        denied = getDenied(activity, all);
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
        } else {
            // Denied for good when the system would no longer show its dialog for any of them.
            boolean doNotAskAgain = true;
            for (String p : denied) doNotAskAgain &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
            if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
