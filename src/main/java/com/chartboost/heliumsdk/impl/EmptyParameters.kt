package com.chartboost.heliumsdk.impl

object EmptyParameters : BuiltResult {
    override fun names(): Set<String> = emptySet()

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun getValues(name: String): List<String>? = null

    override val isFrozen: Boolean
        get() = true

    override fun isEmpty(): Boolean = true

    override fun toString() = "Parameters ${entries()}"

    override fun equals(other: Any?): Boolean {
        // This is equal to any empty BuiltResult, not only to this object.
        return other is BuiltResult && other.isEmpty()
    }
}
