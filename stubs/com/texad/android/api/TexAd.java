/*
 * Stand-in for the Tex ad SDK (not served): what its interstitial and rewarded ads share. A load answers
 * on the main thread, filled at the price that TexSdk was given, or not filled; failed bids are kept.
 */
package com.texad.android.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.texad.android.TexSdk;
import com.texad.android.api.ab.KwaiAbConfig;
import com.texad.android.api.ab.ShareitAbConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class TexAd {
    final String zoneId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Bundle> failedBids = new ArrayList<>();
    private KwaiAbConfig kwaiAbConfig;
    private ShareitAbConfig shareitAbConfig;
    private boolean ready;
    private double price;

    TexAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setABConfig(KwaiAbConfig kwai, ShareitAbConfig shareit) {
        kwaiAbConfig = kwai;
        shareitAbConfig = shareit;
    }

    public KwaiAbConfig getKwaiAbConfig() {
        return kwaiAbConfig;
    }

    public ShareitAbConfig getShareitAbConfig() {
        return shareitAbConfig;
    }

    public void load() {
        final boolean fill = TexSdk.isFilled();
        final double fillPrice = TexSdk.getFillPrice();
        handler.post(() -> {
            if (fill) {
                price = fillPrice;
                ready = true;
                onFilled();
            } else {
                onNoFill();
            }
        });
    }

    abstract void onFilled();

    abstract void onNoFill();

    void consume() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public double getPrice() {
        return price;
    }

    public double getEcpm() {
        return price;
    }

    public String getAdSystem() {
        return "tex";
    }

    public String getTexNetworkName() {
        return "tex";
    }

    public void failedBid(Bundle bundle) {
        failedBids.add(bundle);
    }

    public List<Bundle> getFailedBids() {
        return failedBids;
    }
}
