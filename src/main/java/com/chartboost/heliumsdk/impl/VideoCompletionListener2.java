/*
 * A MediaPlayer completion listener that logs the callback, reports the finished player to
 * CreativeInfoManager under the "com.chartboost" name, and then passes the stored i0 and the
 * player to i0.a.
 */
package com.chartboost.heliumsdk.impl;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.i0;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {

	public final i0 playerHolder;

	public VideoCompletionListener2(i0 playerHolder2) {
		this.playerHolder = playerHolder2;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/heliumsdk/impl/gu2;->onCompletion(Landroid/media/MediaPlayer;)V");
		CreativeInfoManager.onVideoCompleted("com.chartboost", mediaPlayer);
		handleCompletion(mediaPlayer);
	}

	/**
	 * Calling this directly skips the log line and the CreativeInfoManager report that
	 * onCompletion performs first.
	 */
	public void handleCompletion(MediaPlayer mediaPlayer) {
		i0.a(this.playerHolder, mediaPlayer);
	}
}
