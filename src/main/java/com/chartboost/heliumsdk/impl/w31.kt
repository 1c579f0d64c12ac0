package com.chartboost.heliumsdk.impl

/**
 * Module registry: the app registers each service under the interface it is looked up by
 * (logger [tb], tracker [yc], push config [PushNotificationConfig], components [ComponentProvider]).
 */
class w31 {
    private val modules = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    /** Registers [impl] under [clazz]. */
    fun <T : Any> OvzgN8Tv(clazz: Class<T>, impl: T) {
        modules[clazz] = impl
    }

    /** The module registered under [clazz]; callers chain on it, so an unregistered one throws. */
    fun <T : Any> Oj(clazz: Class<T>): T =
        clazz.cast(modules[clazz] ?: throw IllegalStateException("no module registered for " + clazz.name))

    companion object {
        @JvmField
        val Oj = w31()
    }
}
