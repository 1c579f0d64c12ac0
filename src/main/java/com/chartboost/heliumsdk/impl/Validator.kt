package com.chartboost.heliumsdk.impl

/**
 * Whether a value read from JSON is valid for its field.
 */
fun interface Validator<T> {
    fun isValid(value: T): Boolean
}
