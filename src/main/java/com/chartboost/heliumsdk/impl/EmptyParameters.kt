package com.chartboost.heliumsdk.impl

import io.ktor.http.Parameters

object EmptyParameters : Parameters {
    override fun names(): Set<String> = emptySet()

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun getAll(name: String): List<String>? = null

    override val caseInsensitiveName: Boolean
        get() = true

    override fun isEmpty(): Boolean = true

    override fun toString() = "Parameters ${entries()}"

    override fun equals(other: Any?): Boolean {
        // This is equal to any empty Parameters, not only to this object.
        return other is Parameters && other.isEmpty()
    }
}
