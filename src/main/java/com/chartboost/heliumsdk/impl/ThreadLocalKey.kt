package com.chartboost.heliumsdk.impl

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadLocalReferenceImpl<*>>
