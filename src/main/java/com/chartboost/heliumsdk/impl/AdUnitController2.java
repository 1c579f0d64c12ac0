package com.chartboost.heliumsdk.impl;

import android.os.Bundle;
import android.view.View;

import com.unity3d.splash.services.ads.adunit.AdUnitActivity;

/**
 * Handles the view of an ad unit shown in an AdUnitActivity and follows the activity's lifecycle.
 */
public interface AdUnitController2 {
    View getView();
    boolean destroy();

    void onResume(AdUnitActivity activity);

    void onPause(AdUnitActivity activity);

    void onBackPressed(AdUnitActivity activity);

    void onStop(AdUnitActivity activity);

    void onStart(AdUnitActivity activity);

    /**
     * Android passes a null savedInstanceState when the activity starts fresh rather than being
     * recreated.
     */
    void onCreate(AdUnitActivity activity, Bundle savedInstanceState);

    boolean onKeyDown(AdUnitActivity adUnitActivity);

}
