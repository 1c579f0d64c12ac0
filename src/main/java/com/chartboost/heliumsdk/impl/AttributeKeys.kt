package com.chartboost.heliumsdk.impl

import io.ktor.util.AttributeKey

/**
 * The attribute under which a request keeps its per-key values ([HttpRequestData.getAttributeValue]).
 */
object AttributeKeys {
    private val allKeys = AttributeKey<MutableMap<AttributeKey<*>, Any>>("AttributeKeys")

    fun allKeys(): AttributeKey<MutableMap<AttributeKey<*>, Any>> = allKeys
}
