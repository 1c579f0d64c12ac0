/*
 * Validation rule that answers both hardware checks with one fixed flag, whatever the size.
 */
package com.chartboost.heliumsdk.impl

private class HardwareAllowedPolicy(
    private val allowHardware: Boolean
) : ValidationRule() {

    override val allowsHardwareOverall: Boolean
        get() = allowHardware

    override fun allowsHardwareFor(size: AdSize2): Boolean {
        return allowHardware
    }
}
