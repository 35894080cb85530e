// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry reached here):
// permission checks and requests as io.reactivex Observables, answered from the real Android permission
// state (read right after asking the system; on the JVM permissions are granted beforehand by the host).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) denied.add(p);
            if (denied.isEmpty()) return true;
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 42);
            for (String p : denied) if (!isGranted(p)) return false;
            return true;
        });
    }
}
