package com.chartboost.heliumsdk.impl

/**
 * Whether a converted value has its field's type.
 */
fun interface TypeHelper<T> {
    fun isTypeValid(value: Any): Boolean
}

object TypeHelpers {
    @JvmField val TYPE_HELPER_BOOLEAN = TypeHelper<Boolean> { it is Boolean }
    @JvmField val TYPE_HELPER_INT = TypeHelper<Long> { it is Long }
    @JvmField val TYPE_HELPER_DOUBLE = TypeHelper<Double> { it is Double }
    @JvmField val TYPE_HELPER_STRING = TypeHelper<String> { it is String }
    @JvmField val TYPE_HELPER_COLOR = TypeHelper<Int> { it is Int }
}
