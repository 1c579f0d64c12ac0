// Stand-in for the outside permission helper's request fragment: it requests through EXfUN8,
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
    public static void bj0d40n0(Activity activity, ArrayList<String> permissions,
            PermissionInterceptor interceptor, PermissionCallback callback) {
        EXfUN8 request = EXfUN8.Ny4W8n(activity);
        for (String permission : permissions) {
            request.Trp(permission);
        }
        request.t2(callback);
    }
}
