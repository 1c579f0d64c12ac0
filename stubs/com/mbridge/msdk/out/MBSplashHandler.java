/*
 * Stand-in for the Mintegral SDK (not served): a splash ad of one placement. A preload is filled at once
 * when MBridgeSDKFactory.setFill says so; a show puts a plain view into the container given and
 * reports shown, then dismissed.
 */
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;
    private boolean supportZoomOut;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSupportZoomOut(boolean supportZoomOut) {
        this.supportZoomOut = supportZoomOut;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        String noFill = MBridgeSDKFactory.getNoFillMessage();
        if (noFill != null) {
            loadListener.onLoadFailed(ids, noFill, 1);
            return;
        }
        ready = true;
        loadListener.isSupportZoomOut(ids, supportZoomOut);
        loadListener.onLoadSuccessed(ids, 1);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready) {
            showListener.onShowFailed(ids, "not ready");
            return;
        }
        ready = false;
        container.addView(new View(container.getContext()));
        showListener.onShowSuccessed(ids);
        showListener.onDismiss(ids, 1);
    }

    public void onDestroy() {
        ready = false;
    }
}
