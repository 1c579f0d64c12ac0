package com.chartboost.heliumsdk.impl

/** What [getShared] hands out; nothing calls it, so it declares no member. */
interface SharedDispatcher

/** The shared dispatcher, over the context that [ContextFactory2] makes. */
class SharedService(val context: Any) : SharedDispatcher

object ContextFactory2 {
    fun create(): Any = Any()
}
