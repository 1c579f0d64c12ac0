package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermissionHelper {
    public static boolean canDrawOverlays(Context context) {
        // Below Android M this returns true without asking Settings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
