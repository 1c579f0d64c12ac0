package com.chartboost.heliumsdk.impl

/**
 * Facade of the notification module over the module registry [ServiceRegistry], which the app fills at start:
 * the logger, the tracker, the host's push config and its components.
 */
object SdkContext2 {
    @JvmStatic
    fun logger(): LoggerService = ServiceRegistry.instance.get(LoggerService::class.java)

    @JvmStatic
    fun tracker(): TrackerService = ServiceRegistry.instance.get(TrackerService::class.java)

    @JvmStatic
    fun pushConfigure(): PushNotificationConfig = ServiceRegistry.instance.get(PushNotificationConfig::class.java)

    @JvmStatic
    fun config(): ComponentProvider = ServiceRegistry.instance.get(ComponentProvider::class.java)
}
