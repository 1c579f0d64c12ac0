package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdPsResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * The SDK's event reports (requests, fills, loads, shows, clicks, errors). The SDK's analytics
 * backend is not in the build: each report is written as one line, the event's name and its
 * values, to the "ssp_track" log. A click also opens the ad's click URL.
 */
public class SspEventTracker {
    static final String TAG = "ssp_track";

    private static void report(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i + 1 < values.length; i += 2) {
            line.append(' ').append(values[i]).append('=').append(values[i + 1]);
        }
        DefaultTagHolder.getInstance().log(TAG, line.toString());
    }

    private static String id(AdsDTO ad) {
        return ad == null ? null : ad.getAdCreativeId();
    }

    public static void trackRequest(int adType, String triggerId, String codeSeatId, int loadMode, int adSource) {
        report("request", "type", adType, "seat", codeSeatId, "trigger", triggerId, "mode", loadMode, "source", adSource);
    }

    /** A request's answer: its ads (a fill) when error is null, else the error. */
    public static void track(List<AdsDTO> ads, TaErrorCode error, AdxImpBean impBean) {
        AdxImpBean request = impBean != null ? impBean
                : ads != null && !ads.isEmpty() && ads.get(0) != null ? ads.get(0).getImpBeanRequest() : null;
        String seat = request != null ? request.pmid : null;
        if (error == null) {
            report("fill", "seat", seat, "ads", ads == null ? 0 : ads.size());
        } else {
            report("request_error", "seat", seat, "code", error.getErrorCode(), "message", error.getErrorMessage());
        }
    }

    public static void trackLoaded(AdsDTO ad, String triggerId, int adSource) {
        report("loaded", "ad", id(ad), "trigger", triggerId, "source", adSource);
    }

    public static void trackError(AdsDTO ad, String triggerId, int adSource, String message) {
        report("load_error", "ad", id(ad), "trigger", triggerId, "source", adSource, "message", message);
    }

    /** A creative's render: result 2 loaded, 3 failed, after durationMs. */
    public static void trackEvent(AdsDTO ad, int eventType, int result, String message, int renderType, long durationMs) {
        report("render", "ad", id(ad), "type", eventType, "result", result, "message", message, "render", renderType,
                "ms", durationMs);
    }

    public static void trackImpression(AdsDTO ad) {
        report("show", "ad", id(ad), "type", ad == null ? 0 : ad.getShowReportTimeType());
    }

    public static void trackClosed(AdsDTO ad) {
        report("close", "ad", id(ad));
    }

    /** A click at the touch's points; the ad's click URL, when it has one, opens in a new task. */
    public static void trackClick(Context context, AdsDTO ad, DownUpPoint point) {
        ad.setClickid(UniqueIdGenerator.generateId());
        report("click", "ad", id(ad), "point", point);
        if (!TextUtils.isEmpty(ad.getClickUrl())) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUrl()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (RuntimeException e) {
                DefaultTagHolder.getInstance().e("ssp", "click url not opened: " + e);
            }
        }
    }

    public static void openAdChoice(Context context, AdsDTO ad) {
        report("ad_choice", "ad", id(ad));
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
