/*
 * Callback that receives an SDK init result together with a region, which defaults to US when the
 * caller omits it.
 */
package com.chartboost.heliumsdk.impl

interface SdkInitializer3 {
    fun invoke(initStatus: Result3<Unit, Int>, region: AppKeyType.Region = RegionHolder.DEFAULT_REGION)

    companion object RegionHolder {
        val DEFAULT_REGION = AppKeyType.Region.US
    }
}
