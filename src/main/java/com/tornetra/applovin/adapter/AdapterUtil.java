/*
 * Static logging helpers for the MAX adapters, all under one tag. The parameter loggers write one
 * line of the values MAX passes, prefixed by the caller's label.
 */
package com.tornetra.applovin.adapter;

import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.chartboost.heliumsdk.impl.Logger2;

/** The MAX adapters' log: warnings and errors, and the parameters MAX hands a load. */
public final class AdapterUtil {
    private static final String TAG = "TorneTraAdapter";

    private AdapterUtil() {
    }

    public static void logW(String msg) {
        // Warnings are written at Logger2's info level.
        Logger2.info(TAG, msg);
    }

    public static void logE(String msg) {
        Logger2.error(TAG, msg);
    }

    public static void logMaxAdapterParameters(String what, MaxAdapterParameters parameters) {
        // A null parameters object logs nothing, so logMaxAdapterParameters("load", null) writes
        // no line.
        if (parameters != null) {
            logW(what + " --> adUnitId = " + parameters.getAdUnitId() + ", testing = " + parameters.isTesting());
        }
    }

    public static void logMaxAdapterResponseParameters(String what, MaxAdapterResponseParameters parameters) {
        if (parameters != null) {
            logW(what + " --> placementId = " + parameters.getThirdPartyAdPlacementId());
        }
    }
}
