package com.chartboost.heliumsdk.impl;

import android.os.Handler;

public class MainThreadHandler {
    public static Handler handler = new Handler();
}
