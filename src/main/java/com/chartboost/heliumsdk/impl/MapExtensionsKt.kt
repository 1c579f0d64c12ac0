/*
 * Map lookup and property-delegate helpers.
 */
package com.chartboost.heliumsdk.impl

import kotlin.properties.ReadWriteProperty

/**
 * Because V is non-null, a null from get can only mean the key is absent.
 */
public fun <K, V : Any> Map<out K, V>.getOrThrow(key: K, message: String? = null): V =
    get(key) ?: throw NoSuchElementException(message)

public fun <T> valueProperty(
    initialValue: T?,
): ReadWriteProperty<Any?, T?> = WeakReferenceProperty(initialValue)
