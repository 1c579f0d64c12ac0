/* Stand-in for the Tex ad SDK (not served): an interstitial; a show reports shown, then hidden. */
package com.texad.android.api;

import android.app.Activity;
import android.content.Context;

import com.texad.android.api.error.TexError;
import com.texad.android.api.listener.TexInterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public final class TexInterstitialAd extends TexAd {
    private final List<TexInterstitialAdListener> listeners = new ArrayList<>();

    public TexInterstitialAd(String zoneId, Context context) {
        super(zoneId);
    }

    public void addAdListener(TexInterstitialAdListener listener) {
        listeners.add(listener);
    }

    @Override
    void onFilled() {
        for (TexInterstitialAdListener l : listeners) l.onAdLoaded(this);
    }

    @Override
    void onNoFill() {
        for (TexInterstitialAdListener l : listeners) l.onAdLoadFailed(zoneId, new TexError(204, "no fill"));
    }

    public void show(Activity activity) {
        if (!isReady()) {
            for (TexInterstitialAdListener l : listeners) l.onAdShowFailed(zoneId, new TexError(-1, "not ready"));
            return;
        }
        consume();
        for (TexInterstitialAdListener l : listeners) l.onAdShowed(this);
        for (TexInterstitialAdListener l : listeners) l.onAdHidden(this);
    }
}
