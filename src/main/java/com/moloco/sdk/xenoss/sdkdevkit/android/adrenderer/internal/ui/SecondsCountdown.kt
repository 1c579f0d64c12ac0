/*
 * Shows an ad close button that first counts whole seconds down and then switches to a final
 * overlay. A private countdown object keeps the remaining seconds in Compose state, and a list
 * saver stores that single number so rememberSaveable can rebuild it after recreation. A
 * LaunchedEffect loop waits one second and ticks until zero, then calls onCountdownComplete.
 * Composition reads the same state, so each tick redraws the button.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.MutableState
import com.chartboost.heliumsdk.impl.OverlayButton
import kotlinx.coroutines.delay
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import com.chartboost.heliumsdk.impl.OverlayState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * 1초 단위로 감소하는 countdown을 구현한 클래스
 * recompose에도 영향을 받지 않도록 state로 값을 관리한다
 */
private class SecondsCountdown(initialSecondsLeft: Int) {
    /**
     * Backing Compose state, so composables that read value recompose on each tick.
     */
    private val secondsLeft: MutableState<Int>

    /** 남은 초 */
    var value: Int
        get() = secondsLeft.value
        private set(value) {
            secondsLeft.value = value
        }

    /** countdown이 종료되었는가 (value == 0) */
    val isFinished: Boolean
        get() = value == 0

    init {
        // Negative starts throw IllegalArgumentException, so value only steps down from the start
        // to 0.
        require(initialSecondsLeft >= 0)
        secondsLeft = mutableStateOf(initialSecondsLeft)
    }

    /**
     * 1초 감소시킨다
     *
     * @return false if finished, otherwise true
     */
    fun tick(): Boolean {
        // At 0 nothing changes, so value never drops below zero; starting at 3, three ticks return
        // true and the fourth returns false.
        if (isFinished) return false

        value -= 1

        return true
    }

    companion object {
        /** state 데이터를 savedInstanceState에도 저장하도록 기능을 추가한 [Saver] */
        val saver: Saver<SecondsCountdown, *> =
            listSaver(
                save = { state: SecondsCountdown -> listOf(state.value) },
                restore = { value: List<Int> ->
                    SecondsCountdown(value[0])
                },
            )
    }
}

/**
 * Counts [countdown] seconds down (shown while [defaultState]), then reports [onCountdownComplete] and shows
 * [overlayState], which closes through [onClick] once [isCloseEnabled].
 */
@Composable
fun AdCloseCountdownButton(
    isCloseEnabled: Boolean,
    countdown: Int,
    onCountdownComplete: () -> Unit,
    onClick: () -> Unit,
    color: Color,
    backgroundColor: Color,
    textSize: TextUnit,
    defaultState: Boolean,
    overlayState: OverlayState,
    buttonSize: DpSize? = null,
) {
    // A new countdown value creates a fresh object, while recreation restores the saved remaining
    // seconds instead of restarting.
    val secondsLeft = rememberSaveable(countdown, saver = SecondsCountdown.saver) {
        SecondsCountdown(countdown)
    }
    // A restored object already at 0 skips the loop and reports completion at once.
    LaunchedEffect(secondsLeft) {
        while (!secondsLeft.isFinished) {
            delay(1000)
            secondsLeft.tick()
        }
        onCountdownComplete()
    }
    // With countdown 5 this shows Timeout for 5, 4, 3, 2 and 1 at one-second steps, then
    // overlayState.
    if (!secondsLeft.isFinished) {
        if (defaultState) OverlayButton(
            OverlayState.Timeout(secondsLeft.value, true), color, buttonSize, backgroundColor, textSize,
        )
    } else {
        // The click handler is passed only when isCloseEnabled; otherwise null is passed.
        OverlayButton(overlayState, color, buttonSize, onClick = if (isCloseEnabled) onClick else null)
    }
}
