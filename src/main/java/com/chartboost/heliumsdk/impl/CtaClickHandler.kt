/*
 * Runs onClick, then onDismiss when it is present, as one function value.
 */
package com.chartboost.heliumsdk.impl

internal class CtaClickHandler(
    private val onClick: () -> Unit,
    private val onDismiss: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onClick()
        onDismiss?.invoke()
    }
}
