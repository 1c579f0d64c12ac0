package com.chartboost.heliumsdk.impl;

import com.yandex.mobile.ads.impl.up;
import com.yandex.mobile.ads.impl.wh;

public final class AdNameResolver {
    static {
        // Reads wh's static instance so that wh is initialized together with this class.
        wh instance = wh.a;
    }

    /**
     * Prefers source.h. Only when it is null does it fall back to source.a's string form.
     */
    public static String resolveName(up source) {
        String str = source.h;
        if (str != null) {
            return str;
        }
        return source.a.toString();
    }
}
