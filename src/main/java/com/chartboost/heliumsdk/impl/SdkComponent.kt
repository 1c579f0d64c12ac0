package com.chartboost.heliumsdk.impl

import android.content.Context

/**
 * Component exposing the SDK service and the child component factory.
 */
interface SdkComponent {

    val service: SdkService
    val factory: ChildComponent.Factory

    /**
     * Builder interface for creating [SdkComponent]s.
     */
    interface Builder {

        /**
         * Sets an [context] object to the [SdkComponent] being built.
         */
        fun withContext(context: Context): Builder

        /**
         * Sets an [Configuration2] object to the [SdkComponent] being built.
         */
        fun withConfiguration(configuration: Configuration2): Builder

        /**
         * Creates the [SdkComponent] instance using the configured values.
         */
        fun build(): SdkComponent
    }
}
