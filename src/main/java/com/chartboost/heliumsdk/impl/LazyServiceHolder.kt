package com.chartboost.heliumsdk.impl

import kotlinx.serialization.json.Json

object LazyServiceHolder {

    /** Holds the lazy instance of [AdService]
    * [Lazy.value] calls [ServiceInitializer] invoke method on first init
    */
    val lazyInstance = lazy(ServiceInitializer)

    fun getService(): AdService = resolveService()

    fun resolveService(): AdService = lazyInstance.value

    // Builds the service the first time the lazy value is read
    private object ServiceInitializer : () -> AdService {
        override fun invoke(): AdService {
            return OrtbJsonParser(Json { ignoreUnknownKeys = true })
        }
    }

}
