/*
 * TextView helpers: hyphenation counts as enabled only on API 26 or newer with a frequency other
 * than none. fontHeight returns the paint's integer font line spacing.
 */
package com.chartboost.heliumsdk.impl

import android.os.Build
import android.text.Layout
import android.widget.TextView
import androidx.annotation.ChecksSdkIntAtLeast

internal val TextView.isHyphenationEnabled get() = isApiAtLeastO &&
        hyphenationFrequency != Layout.HYPHENATION_FREQUENCY_NONE

/**
 * The annotation tells lint that this getter is an SDK version check.
 */
@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
internal val isApiAtLeastO get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

internal inline val TextView.fontHeight get() = paint.getFontMetricsInt(null)
