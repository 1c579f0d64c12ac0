package com.chartboost.heliumsdk.impl

/** A setter for the `colorGreen` property. */
object ColorGreenSetter : AbstractSetter<Int>(PropertyTarget.NODE_ONLY) {
    /**
     * This setter applies only to nodes, as NODE_ONLY declares.
     */
    override val methodName: String = "setColorGreen"
}
