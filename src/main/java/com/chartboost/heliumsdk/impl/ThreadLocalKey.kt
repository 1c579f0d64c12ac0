/*
 * Defines a coroutine context key whose equality, as a data class, comes from the wrapped
 * ThreadLocal.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadContextElement<*>>
