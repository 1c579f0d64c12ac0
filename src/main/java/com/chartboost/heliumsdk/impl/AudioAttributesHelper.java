/*
 * Static adapter that returns the result of calling b() on the given q instance.
 */
package com.chartboost.heliumsdk.impl;

import com.applovin.exoplayer2.q;

public final class AudioAttributesHelper {
    public static com.applovin.exoplayer2.ak toAudioAttributes(q qVar) {
        return qVar.b();
    }
}
