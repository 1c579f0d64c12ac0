/*
 * Declares a static setter that takes separate left and right volume levels for the bundled
 * ExoPlayer type.
 */
package com.chartboost.heliumsdk.impl;

import com.applovin.exoplayer2.ar;
import com.applovin.exoplayer2.p;

public final class AudioVolumeHelper {

    public static void setVolume(ar exoPlayer, float leftVolume, float rightVolume) throws p {
    }
}
