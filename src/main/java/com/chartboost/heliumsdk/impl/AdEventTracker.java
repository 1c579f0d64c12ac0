package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdPsResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * The SDK's event reports (requests, loads, shows, clicks, errors). The SDK's analytics backend is
 * not in the build: each report is written as one line, the event's name and its values, to the
 * "ssp_track" log.
 */
public class AdEventTracker {
    static final String TAG = "ssp_track";

    private static void report(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i + 1 < values.length; i += 2) {
            line.append(' ').append(values[i]).append('=').append(values[i + 1]);
        }
        DefaultTagHolder.getInstance().log(TAG, line.toString());
    }

    /** The PS ad screen was shown with these image links and apps. */
    public static void trackPsShow(AdsDTO ad, List<String> gpLinks, List<AdPsResponseBody.PsLinkListDTO> apps) {
        report("ps_show", "title", ad.getApplicationTitle(), "images", gpLinks.size(), "apps", apps.size());
    }

    /** A PS screen click: 1 the install button, 2 an app tile, 3 close. */
    public static void trackPsClick(AdsDTO ad, int code) {
        report("ps_click", "title", ad.getApplicationTitle(), "code", code);
    }

    /** A link of the PS screen was opened. */
    public static void trackPsLink(AdsDTO ad) {
        report("ps_link", "title", ad.getApplicationTitle(), "type", ad.getCalledUrlType(),
                "app", ad.getPslinkAppName(), "url", ad.getDeepLinkUrlFirst());
    }
}
