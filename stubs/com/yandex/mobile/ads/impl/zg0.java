// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the mediated ad
// loader; it loads nothing.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class zg0<A, L> {
    public zg0(q2 configuration, d4 phases, Object adapterFactory, mh0 converter, ah0<?> provider,
            dw0 reporter) {
    }

    public void a(Context context) {
    }

    public void a(Context context, L listener) {
    }
}
