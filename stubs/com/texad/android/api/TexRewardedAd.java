/* Stand-in for the Tex ad SDK (not served): a rewarded ad; a show reports shown, rewarded, then hidden. */
package com.texad.android.api;

import android.app.Activity;
import android.content.Context;

import com.texad.android.api.error.TexError;
import com.texad.android.api.listener.TexRewardAdListener;

import java.util.ArrayList;
import java.util.List;

public final class TexRewardedAd extends TexAd {
    private final List<TexRewardAdListener> listeners = new ArrayList<>();

    public TexRewardedAd(String zoneId, Context context) {
        super(zoneId);
    }

    public void addAdListener(TexRewardAdListener listener) {
        listeners.add(listener);
    }

    @Override
    void onFilled() {
        for (TexRewardAdListener l : listeners) l.onAdLoaded(this);
    }

    @Override
    void onNoFill() {
        for (TexRewardAdListener l : listeners) l.onAdLoadFailed(zoneId, new TexError(204, "no fill"));
    }

    public void show(Activity activity) {
        if (!isReady()) {
            for (TexRewardAdListener l : listeners) l.onAdShowFailed(zoneId, new TexError(-1, "not ready"));
            return;
        }
        consume();
        for (TexRewardAdListener l : listeners) l.onAdShowed(this);
        for (TexRewardAdListener l : listeners) l.onUserRewarded(this);
        for (TexRewardAdListener l : listeners) l.onAdHidden(this);
    }
}
