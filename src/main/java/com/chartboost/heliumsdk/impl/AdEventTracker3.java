/*
 * Static reporting methods that each take an mo1 source followed by event data: a progress value
 * with a time, a dq, a duration between start and end, a qo1, an exception, an nz request with
 * optional hq details, a message, a value or count over a period, or a dq for a click.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.dq;
import com.yandex.mobile.ads.impl.mo1;
import com.yandex.mobile.ads.impl.qo1;

public final class AdEventTracker3 {

    public static void reportProgress(mo1 source, int value, long time) {
    }

    public static void reportLoaded(mo1 source, dq data) {
    }

    public static void reportDuration(mo1 source, String name, long start, long end) {
    }

    public static void reportReward(mo1 source, qo1 data) {
    }

    public static void reportException(mo1 source, Exception exception) {
    }

    /**
     * The details argument may be null, unlike the other event arguments here.
     */
    public static void reportAdRequest(mo1 source, com.yandex.mobile.ads.impl.nz request,
            @Nullable com.yandex.mobile.ads.impl.hq details) {
    }

    public static void reportMessage(mo1 source, String message) {
    }

    public static void reportValue(mo1 source, Object value, long period) {
    }

    public static void reportCount(mo1 source, int count, long period) {
    }

    public static void reportClick(mo1 source, dq data) {
    }
}
