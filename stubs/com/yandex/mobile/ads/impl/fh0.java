// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the mediation loader
// factory; it answers no loader.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class fh0<T> {
    public fh0(Object networks, Object requestParams, mh0 converter) {
    }

    public yg0<T> a(Context context, Class<T> type) {
        return null;
    }
}
