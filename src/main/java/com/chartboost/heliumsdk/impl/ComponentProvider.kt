package com.chartboost.heliumsdk.impl

interface ComponentProvider {

    /**
     * The notification service class.
     */
    fun notificationService(): Class<*>

    /**
     * Optional float activity class; may be null.
     */
    fun floatActivity(): Class<*>?
}
