// Stand-in for the outside permission helper (a request builder: with an activity, add permissions,
// request with a callback; and a static grant check). It asks through the activity's own
// permission request and answers the callback from the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.chartboost.heliumsdk.impl.PermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Starts a request from this activity. */
    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Adds a permission to the request. */
    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Requests what isn't granted yet, then tells the callback what is granted and what is denied. */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String permission : permissions) {
                        if (isGranted(activity, permission)) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            never |= !activity.shouldShowRequestPermissionRationale(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.onDenied(denied, never);
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    /** Whether the permission is granted. */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
