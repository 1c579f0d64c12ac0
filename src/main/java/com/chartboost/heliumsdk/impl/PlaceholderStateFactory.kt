package com.chartboost.heliumsdk.impl

/**
 * Gives the one SdkInfoProvider; the result is typed Any, so callers cast it.
 */
private object PlaceholderStateFactory : () -> Any {
    override fun invoke() = SdkInfoProvider.instance

}
