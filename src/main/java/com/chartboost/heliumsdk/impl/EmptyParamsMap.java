/*
 * Returns an immutable empty map and never reads the params argument.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Collections;
import java.util.Map;

public final class EmptyParamsMap {
    public static Map emptyMap(com.applovin.exoplayer2.k.i params) {
        return Collections.emptyMap();
    }

}
