/*
 * Manages a subscriber's subscription list: NO_OP is never stored, and clearing closes each
 * subscription before emptying the list.
 */
package com.chartboost.heliumsdk.impl

internal fun ExpressionSubscriber.addSubscription(subscription: Subscription) {
    if (subscription != Subscription.NO_OP) subscriptions.add(subscription)
}

internal fun ExpressionSubscriber.clearSubscriptions() {
    subscriptions.forEach(Subscription::close)
    subscriptions.clear()
}

internal fun ExpressionSubscriber.closeAll() = closeAllSubscription()
