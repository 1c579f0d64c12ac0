// Stand-in for the outside permission helper's request fragment: it requests through XXPermissions,
// the helper's request builder.
package com.hjq.permissions;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.PermissionCallback;
import com.chartboost.heliumsdk.impl.PermissionInterceptor;

import java.util.ArrayList;

public final class PermissionFragment {
    private PermissionFragment() {
    }

    /** Requests the permissions from the activity and answers the callback. */
    public static void launch(Activity activity, ArrayList<String> permissions,
            PermissionInterceptor interceptor, PermissionCallback callback) {
        XXPermissions request = XXPermissions.with(activity);
        for (String permission : permissions) {
            request.permission(permission);
        }
        request.request(callback);
    }
}
