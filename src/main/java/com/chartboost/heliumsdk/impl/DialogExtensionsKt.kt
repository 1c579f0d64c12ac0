/*
 * Puts the given EditTexts into a vertical LinearLayout, wraps it in a FrameLayout with margins
 * and makes that the builder's custom view; a helper converts dp to pixels. The builder is
 * returned so the call can be chained.
 */
package com.chartboost.heliumsdk.impl

import android.app.AlertDialog
import android.content.res.Resources
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Adds edit texts to [AlertDialog].
 * @param editTexts edit texts collection.
 * */
fun AlertDialog.Builder.addEditTexts(vararg editTexts: EditText): AlertDialog.Builder {
    val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL

        editTexts.forEach { editText ->
            addView(editText)
        }
    }

    val containerParameter = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    // 16f / 2 gives 8 dp; on a screen with density 2.0 that is 16 px.
    containerParameter.topMargin = (16f / 2).dpToPx()
    // 48 is used as raw pixels without dp conversion, and the right margin copies it.
    containerParameter.leftMargin = 48
    containerParameter.rightMargin = containerParameter.leftMargin

    container.layoutParams = containerParameter

    // The LinearLayout is wrapped in a FrameLayout so that it can carry FrameLayout margins inside
    // the dialog.
    val rl = FrameLayout(context)
    rl.addView(container)

    setView(rl)

    return this
}

fun Float.dpToPx(): Int {
    // Uses the system display density rather than the dialog context's, and toInt truncates toward
    // zero: 8.5 dp at density 1.5 gives 12.75, so 12 px.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
