// Stand-in for the Chartboost SDK's internals (obfuscated; not served): its completion hook does
// nothing.
package com.chartboost.sdk.impl;

import android.media.MediaPlayer;

public class i0 {
    public static void a(i0 player, MediaPlayer mediaPlayer) {
    }
}
