package com.chartboost.heliumsdk.impl

fun PendingAd.withTimeout(timeoutMillis: Long) {
    TimeoutExtensions.timeout(this) { timeoutOrNull(timeoutMillis) }
}
