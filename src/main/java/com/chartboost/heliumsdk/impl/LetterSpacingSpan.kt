/*
 * Applies one fixed Paint letterSpacing value to spanned text. It sets the value both when the
 * text is measured and when it is drawn, so the laid-out width matches the drawn glyphs.
 */
package com.chartboost.heliumsdk.impl

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A custom [MetricAffectingSpan] to adjust the letter spacing of text.
 */
internal class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {
    private fun applySpacing(paint: TextPaint) {
        paint.letterSpacing = letterSpacing
    }

    override fun updateDrawState(paint: TextPaint) {
        applySpacing(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applySpacing(paint)
    }
}
