package com.chartboost.heliumsdk.impl

/**
 * The subscriber that a view which is no [ExpressionSubscriber] itself keeps in its tag; releasing
 * it closes its subscriptions.
 */
class DefaultExpressionSubscriber : ExpressionSubscriber, Releasable {
    override val subscriptions = mutableListOf<Subscription>()

    override fun release() = closeAllSubscription()
}
