package com.chartboost.heliumsdk.impl

import android.content.Context

/** Finds a resource of the app by name; callers give its kind by code (10: a raw resource). */
object ResourceLookup {
    private val kinds = mapOf(10 to "raw")

    @JvmStatic
    fun getResourceId(context: Context, name: String, kind: Int): Int =
        kinds[kind]?.let { context.resources.getIdentifier(name, it, context.packageName) } ?: 0
}
