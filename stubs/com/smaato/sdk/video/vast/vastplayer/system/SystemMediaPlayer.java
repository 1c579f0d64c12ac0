// Stand-in for the Smaato SDK's VAST player (not served): its completion hook does nothing.
package com.smaato.sdk.video.vast.vastplayer.system;

import android.media.MediaPlayer;

public class SystemMediaPlayer {
    public static void k387Zyr(SystemMediaPlayer player, MediaPlayer mediaPlayer) {
    }
}
