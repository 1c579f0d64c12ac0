/*
 * Checks whether the current app's own package holds a given permission, returning false instead
 * of throwing when it cannot tell.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import okhttp3.internal.connection.StringFog;

public class PermissionChecker2 {

    public static final String FIRST_VALUE = StringFog.decrypt("");
    public static final String SECOND_VALUE = StringFog.decrypt("");
    public static final String THIRD_VALUE = StringFog.decrypt("");
    public static final String FOURTH_VALUE = StringFog.decrypt("");

    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            // With no PackageManager or package name there is nothing to check, so the method logs
            // and reports the permission as absent.
            if (pm == null || packageName == null) {
                Logger2.log(StringFog.decrypt(""));
                return false;
            }
            // Checks against this app's own package; any result other than PERMISSION_GRANTED
            // counts as denied and is logged with the permission name.
            if (pm.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                Logger2.log(StringFog.decrypt("") + permission + StringFog.decrypt(""));
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any exception, such as a null context, is printed and treated as permission denied.
            e.printStackTrace();
            return false;
        }
    }
}
