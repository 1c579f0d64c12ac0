/*
 * Static wrappers over PackageManager that turn failed lookups into fallback values instead of
 * exceptions. The label lookup gives null, the version code gives -1, the version name gives an
 * empty string and the installed check gives false. isUpdated gives true when no package info can
 * be had.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {
    /**
     * A null name, an unknown package or any other exception gives null.
     */
    public static String getAppLabel(Context context, String str) {
        try {
            if (str == null) {
                return null;
            }
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 0);
            if (applicationInfo != null) {
                return packageManager.getApplicationLabel(applicationInfo).toString();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * A null context or name, an unknown package or any other exception gives -1.
     */
    public static int getVersionCode(Context context, String str) {
        if (context == null || str == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(str, 1024).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * When no info is passed, it looks up this app's own package. The app counts as updated only
     * when lastUpdateTime is strictly greater than firstInstallTime: install 1000 and update 5000
     * gives true, while both at 1000 gives false. A failed lookup gives true.
     */
    public static boolean isUpdated(Context context, PackageInfo packageInfo) {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (packageInfo == null) {
            return true;
        }
        return packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
    }

    /**
     * A null context or name, an unknown package or any other exception gives "". A null
     * versionName is passed through as null.
     */
    public static String getVersionName(Context context, String str) {
        if (context == null || str == null) {
            return "";
        }
        try {
            String str2 = context.getPackageManager().getPackageInfo(str, 1024).versionName;
            return str2;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * A lookup that completes without throwing counts as installed. A null context, an empty name
     * or any exception, such as an unknown package, gives false.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        try {
            if (context != null && !TextUtils.isEmpty(str)) {
                context.getPackageManager().getPackageInfo(str, 1024);
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isAppUpdated(Context context) {
        return isUpdated(context, null);
    }
}
