package com.chartboost.heliumsdk.impl

interface VideoPlayerControls {
    fun observeMuted(): ReadableValue<Boolean>
    fun onError(message: String?)
    fun onMuteChange(mute : Boolean)
    fun skip()
    fun finish()
    fun updateProgress(progress : Progress?)
    fun observeDuration(): ReadableValue<Int?>
    fun observeProgress(): ReadableValue<Optional<Long?>>
    fun isReady(): Boolean
    fun pause()
    fun resume()
    fun restart()
    fun setPlaying(isPlaying: Boolean)
    fun getIcon(): ReadableValue<AdState?>
    fun getVideoUri() : String
}
