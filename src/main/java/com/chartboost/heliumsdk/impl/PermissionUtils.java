/*
 * Thin helpers around permission requests. requestPermissions starts a request through
 * PermissionFragment, and the notify methods pass a result on to an optional PermissionCallback.
 * notifyNoop does nothing, and the other notify methods ignore the interceptor, activity and
 * request list.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    public static void notifyNoop(PermissionInterceptor requestData, @NonNull Activity activity, @NonNull List requestList, boolean z, @Nullable PermissionCallback callback) {
    }

    /**
     * Does nothing when callback is null; otherwise resultList and the invalid flag are passed on
     * unchanged.
     */
    public static void notifyDenied(PermissionInterceptor requestData, @NonNull Activity activity, @NonNull List requestList, @NonNull List resultList, boolean invalid, @Nullable PermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(resultList, invalid);
        }
    }

    public static void notifyGranted(PermissionInterceptor requestData, @NonNull Activity activity, @NonNull List requestList, @NonNull List resultList, boolean invalid, @Nullable PermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(resultList, invalid);
        }
    }

    public static void requestPermissions(PermissionInterceptor requestData, @NonNull Activity activity, @NonNull List requestList, @Nullable PermissionCallback callback) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // alter the launched request.
        PermissionFragment.launch(activity, new ArrayList<>(requestList), requestData, callback);
    }
}
