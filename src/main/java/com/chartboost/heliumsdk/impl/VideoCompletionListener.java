/*
 * Handles a MediaPlayer finishing playback. It logs the event, reports the completion to
 * CreativeInfoManager under the com.chartboost key, and then passes the wrapped SystemMediaPlayer
 * and the finished player to a static SystemMediaPlayer method.
 */
package com.chartboost.heliumsdk.impl;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SystemMediaPlayer systemMediaPlayer;

    public VideoCompletionListener(final SystemMediaPlayer systemMediaPlayer) {
        this.systemMediaPlayer = systemMediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer complMP) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/heliumsdk/impl/af1;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.chartboost", complMP);
        handleCompletion(complMP);
    }

    /**
     * Calling this directly skips the log line and the CreativeInfoManager report that
     * onCompletion makes first.
     */
    public void handleCompletion(MediaPlayer mediaPlayer) {
        SystemMediaPlayer.k387Zyr(systemMediaPlayer, mediaPlayer);
    }
}
