/*
 * Drives one MediaPlayer from Compose. The player lives as long as the composable and is released
 * on dispose, and the TextureView gives it a surface once one is available. Separate effects load
 * the URI, apply mute, seek on each new playbackTime and poll progress. The prepared state ties
 * them together: seeking and polling only act once preparation has started playback.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.chartboost.heliumsdk.impl.Optional
import com.chartboost.heliumsdk.impl.VideoProgress
import kotlinx.coroutines.delay

/**
 * Plays the video file at [videoUri] with a [MediaPlayer] on a [TextureView]: it starts once prepared,
 * reports its progress while playing (a range of the duration) and its end (the position), seeks to
 * each [playbackTime] set and plays on, and is silent while [isMuted].
 */
@Composable
fun VastVideoPlayer(
    videoUri: String,
    playbackTime: Optional<Long>,
    isMuted: Boolean,
    onPlayPause: (Boolean) -> Unit,
    onProgressChange: (VideoProgress) -> Unit,
    onError: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one player across recompositions, since a new player on each recomposition
    // would restart the video and leave the old one unreleased.
    val player = remember { MediaPlayer() }
    val prepared = remember { mutableStateOf(false) }
    // These holders let the long-lived player listeners call the caller's latest lambdas without
    // restarting any effect when those lambdas change.
    val playPause = rememberUpdatedState(onPlayPause)
    val progress = rememberUpdatedState(onProgressChange)
    val error = rememberUpdatedState(onError)
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    AndroidView(
        factory = { context ->
            TextureView(context).apply {
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) =
                        player.setSurface(Surface(texture))
                    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit
                    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true
                    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
                }
            }
        },
        modifier = modifier,
    )
    LaunchedEffect(videoUri) {
        player.setOnErrorListener { _, what, extra ->
            error.value("MediaPlayer error $what ($extra)")
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        player.setOnPreparedListener {
            it.start()
            prepared.value = true
            playPause.value(true)
        }
        player.setOnCompletionListener {
            progress.value(VideoProgress.Position(it.duration.toLong()))
        }
        try {
            player.setDataSource(videoUri)
            // Preparation runs asynchronously and playback starts in the prepared listener. An
            // unusable URI throws from setDataSource and is reported through onError with the
            // exception message, which may be null.
            player.prepareAsync()
        } catch (e: Exception) {
            error.value(e.message)
        }
    }
    LaunchedEffect(isMuted) {
        val volume = if (isMuted) 0f else 1f
        player.setVolume(volume, volume)
    }
    LaunchedEffect(playbackTime) {
        // A seek before preparation is dropped, not queued, so a playbackTime set while loading
        // has no effect.
        if (prepared.value) {
            player.seekTo(playbackTime.value.toInt())
            if (!player.isPlaying) {
                player.start()
                playPause.value(true)
            }
        }
    }
    LaunchedEffect(prepared.value) {
        while (prepared.value) {
            if (player.isPlaying) progress.value(VideoProgress.Range(player.currentPosition.toLong(), player.duration.toLong()))
            // Progress is sampled every 250 ms while playing. For example, 2.5 s into a 10 s video
            // it reports Range(2500, 10000).
            delay(250)
        }
    }
}
