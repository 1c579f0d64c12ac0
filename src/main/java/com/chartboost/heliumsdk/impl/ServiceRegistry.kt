package com.chartboost.heliumsdk.impl

/**
 * Module registry: the app registers each service under the interface it is looked up by
 * (logger [LoggerService], tracker [TrackerService], push config [PushNotificationConfig], components [ComponentProvider]).
 */
class ServiceRegistry {
    private val modules = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    /** Registers [impl] under [clazz]. */
    fun <T : Any> register(clazz: Class<T>, impl: T) {
        modules[clazz] = impl
    }

    /** The module registered under [clazz]; callers chain on it, so an unregistered one throws. */
    fun <T : Any> get(clazz: Class<T>): T =
        clazz.cast(modules[clazz] ?: throw IllegalStateException("no module registered for " + clazz.name))

    companion object {
        @JvmField
        val instance = ServiceRegistry()
    }
}
