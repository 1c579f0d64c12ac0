/*
 * Has one static applySize method, which returns at once without reading or changing its
 * arguments.
 */
package com.chartboost.heliumsdk.impl;

import com.yandex.mobile.ads.impl.d21;
import com.yandex.mobile.ads.impl.vv;

public final class AdSizeKt {
    public static void applySize(final d21 size, final float width, final float height) throws vv {
    }
}
