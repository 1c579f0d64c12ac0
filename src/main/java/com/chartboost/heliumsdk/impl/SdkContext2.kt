package com.chartboost.heliumsdk.impl

/**
 * Facade of the notification module over the module registry [w31], which the app fills at start:
 * the logger, the tracker, the host's push config and its components.
 */
object SdkContext2 {
    @JvmStatic
    fun logger(): tb = w31.Oj.Oj(tb::class.java)

    @JvmStatic
    fun tracker(): yc = w31.Oj.Oj(yc::class.java)

    @JvmStatic
    fun pushConfigure(): PushNotificationConfig = w31.Oj.Oj(PushNotificationConfig::class.java)

    @JvmStatic
    fun config(): ComponentProvider = w31.Oj.Oj(ComponentProvider::class.java)
}
