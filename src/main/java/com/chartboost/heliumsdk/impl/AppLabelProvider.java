package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** The app's label, as the launcher shows it (CrashReporter writes it into its reports). */
final class AppLabelProvider {
    private AppLabelProvider() {
    }

    static String getLabel(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
