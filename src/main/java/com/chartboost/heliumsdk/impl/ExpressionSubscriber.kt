package com.chartboost.heliumsdk.impl

/**
 * Holds the subscriptions that a view made to expressions, to close them when they are no longer
 * needed.
 */
interface ExpressionSubscriber {
    val subscriptions: MutableList<Subscription>

    fun closeAllSubscription() = clearSubscriptions()
}
