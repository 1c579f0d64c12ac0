/*
 * Passes the negation of the enabled flag it was built with to onToggle, then runs onClick if
 * present.
 */
package com.chartboost.heliumsdk.impl

private class ToggleClickHandler(
    private val onToggle: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val onClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onToggle(!enabled)
        onClick?.invoke()
    }
}
