package com.chartboost.heliumsdk.impl

/** A view that can stand in its hierarchy only for a while (while it is transient). */
interface TransientView {
    val isTransient: Boolean
}
