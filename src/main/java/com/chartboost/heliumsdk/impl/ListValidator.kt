package com.chartboost.heliumsdk.impl

/**
 * Validates if a list is considered valid or not.
 * */
fun interface ListValidator<T> {
    /**
     * Validity applies to the whole list; each implementation decides how to treat an empty list.
     */
    fun isValid(value: List<T>): Boolean
}
