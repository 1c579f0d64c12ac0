package com.chartboost.heliumsdk.impl

/** Forgets the one instance that an adapter class keeps (adapters are one a process): each test builds its own. */
fun forgetAdapterInstance(type: Class<*>) =
    type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
