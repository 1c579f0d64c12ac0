package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's package as the ad requests name it: its name, first install time and version code
 * (0 when the package manager does not know the app).
 */
public final class AppPackageInfo {
    private AppPackageInfo() {
    }

    private static Context context() {
        return AppContextHolder2.getInstance().getContext();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static long getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getInstallId() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }
}
