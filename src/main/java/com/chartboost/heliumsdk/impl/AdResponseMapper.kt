package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.i

/**
 * Builds the ad format options from the response when possible,
 * otherwise falls back to the default options.
 */
internal val AdResponseMapper: (response: i?) -> AdFormatOptions = {
    val isRewarded = false
    if (it != null) {
        // Both paths pass isRewarded = false, and a response that yields no options gets the same
        // defaults as a null one.
        buildRewardedOptions(it, isRewarded) ?: defaultRewardedOptions(isRewarded)
    } else {
        defaultRewardedOptions(isRewarded)
    }
}
