package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** Athena's hold of the application context, which OneIdManager gives it (DivKit's ContextHolder.kt is another class). */
public final class ContextHolder {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
