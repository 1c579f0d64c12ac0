/*
 * Builds a named tracking event with optional parameter bundles and sends it through the
 * SdkBootstrap instance for its app id.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.transsion.athena.data.TrackData;

@RequiresApi(api = 3)
public class TrackEvent {
    private String eventName;
    private long appId;

    private final TrackData trackData;

    public TrackEvent(String eventName, int appId) {
        this.appId = appId;
        this.eventName = eventName;
        this.trackData = new TrackData();
    }

    public void send() {
        SdkBootstrap.forAppId(appId).track(this.eventName, this.trackData, appId);
    }

    /**
     * Call before send; a null bundle is skipped, and returning this allows chaining such as new
     * TrackEvent(name, id).withParams(p, null).send().
     */
    public TrackEvent withParams(Bundle eventParams, Bundle extParams) {
        addBundle("eparam", eventParams);
        addBundle("ext", extParams);
        return this;
    }

    private void addBundle(String key, Bundle bundle) {
        if (bundle != null) {
            trackData.fI(key, bundle);
        }
    }
}
