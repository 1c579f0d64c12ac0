package com.chartboost.heliumsdk.impl

/**
 * Whether a converted value has its field's type.
 */
fun interface TypeHelper<T> {
    fun isTypeValid(value: Any): Boolean

    companion object {
        /** A helper for an enum's values, [check] telling them apart ([default] is any one of them). */
        fun <T> create(default: T, check: (Any) -> Boolean) = TypeHelper<T> { check(it) }
    }
}

object TypeHelpers {
    @JvmField val TYPE_HELPER_BOOLEAN = TypeHelper<Boolean> { it is Boolean }
    @JvmField val TYPE_HELPER_INT = TypeHelper<Long> { it is Long }
    @JvmField val TYPE_HELPER_DOUBLE = TypeHelper<Double> { it is Double }
    @JvmField val TYPE_HELPER_STRING = TypeHelper<String> { it is String }
    @JvmField val TYPE_HELPER_COLOR = TypeHelper<Int> { it is Int }
}
