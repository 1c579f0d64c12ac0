/*
 * Stand-in for ironSource AdQuality (not served): its start answers the config's listener at once (an
 * empty app key fails); the custom mediation revenues sent are kept (nothing is sent).
 */
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class IronSourceAdQuality {
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();
    private final List<ISAdQualityCustomMediationRevenue> revenues = new ArrayList<>();

    private IronSourceAdQuality() {
    }

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        ISAdQualityInitListener listener = config.getAdQualityInitListener();
        if (listener == null) {
            return;
        }
        if (appKey == null || appKey.isEmpty()) {
            listener.adQualitySdkInitFailed(ISAdQualityInitError.ILLEGAL_APP_KEY, "app key is empty");
        } else {
            listener.adQualitySdkInitSuccess();
        }
    }

    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        revenues.add(revenue);
    }

    public List<ISAdQualityCustomMediationRevenue> getSentRevenues() {
        return revenues;
    }
}
