package com.chartboost.heliumsdk.impl

/**
 * What closing [Subscription.NO_OP] does: nothing.
 */
object CloseAction {
    fun close() = Unit
}
