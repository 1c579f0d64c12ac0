/*
 * Creates one SharedService on the first getShared call and returns it afterwards.
 */
@file:JvmName("SharedHolder")

package com.chartboost.heliumsdk.impl

fun getShared() : SharedDispatcher {
    return lazyHolder.value
}
private val lazyHolder = lazy { SharedService(ContextFactory2.create()) }
