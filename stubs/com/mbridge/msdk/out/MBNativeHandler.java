/*
 * Stand-in for the Mintegral SDK (not served): native ads of one placement. A load gives one plain
 * campaign at once when MBridgeSDKFactory.setFill says so; the first view registered for the
 * campaign reports its impression.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;
    private boolean impressed;
    private boolean released;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        String noFill = MBridgeSDKFactory.getNoFillMessage();
        if (noFill != null) {
            listener.onAdLoadError(noFill);
            return;
        }
        listener.onAdLoaded(Collections.singletonList(new Campaign(String.valueOf(properties.get("unit_id")))), 2);
    }

    public void registerView(View view, Campaign campaign) {
        impress();
    }

    public void registerView(View view, List<View> views, Campaign campaign) {
        impress();
    }

    private void impress() {
        if (!impressed && !released) {
            impressed = true;
            listener.onLoggingImpression(0);
        }
    }

    public void release() {
        released = true;
    }
}
