package com.chartboost.heliumsdk.impl

/**
 * Each call builds a new SdkInfoProvider; the result is typed Any, so callers cast it.
 */
private object PlaceholderStateFactory : () -> Any {
    override fun invoke() = SdkInfoProvider()

}
