/*
 * Contract between a video player and its controller. The StateFlows expose mute state, skip
 * offset, position and icon for the player to observe. The on callbacks report errors, muting,
 * skips, progress, clicks, replay and the end of playback back to the controller, and destroy ends
 * its use.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface VideoPlayerControls {
    val muted: StateFlow<Boolean>
    fun onError(string: String?)
    fun onMuteChange(mute : Boolean)
    fun onSkip()
    fun onVideoEnd()
    fun onProgress(progress : VideoProgress?)
    val skipOffsetMillis: StateFlow<Int?>
    val position: StateFlow<Optional<Long>>
    val isLastAdCreativeToShow: Boolean
    val events: Flow<VideoEvent>
    val currentPositionMillis: Int
    fun onReplay()
    fun onPlayingChange(isPlaying: Boolean)
    val icon: StateFlow<VastIconModel?>
    val videoUri : String
    fun onClick()
    fun onClickTracked()
    fun onDisplayStarted()
    fun destroy()
}
