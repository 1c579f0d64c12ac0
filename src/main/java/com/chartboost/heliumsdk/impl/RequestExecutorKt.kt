package com.chartboost.heliumsdk.impl

fun CoroutineScopeHolder.executeWithFallback(
    input: Stream,
    request: HttpRequestData
): Stream {
    // With bypass enabled, the input is returned untouched and nothing is copied.
    if (DebugFlags.isBypassEnabled) {
        return input
    }

    val result = TargetFactory.create(request)
    // The result is returned before the copy finishes. A copy failure cancels the input with the
    // same cause.
    launchChannelDefault(channel = result) {
        try {
            input.copyTo(result)
        } catch (cause: Throwable) {
            input.cancel(cause)
        }
    }
    return result
}
