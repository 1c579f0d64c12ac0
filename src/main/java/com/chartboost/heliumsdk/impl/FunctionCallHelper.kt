package com.chartboost.heliumsdk.impl

import org.json.JSONArray

/**
 * Reads the item of an array function's call: the array is the first argument, the index the
 * second.
 */
object FunctionCallHelper {
    /** The item, or null when the index is out of the array's bounds. */
    fun getOptionalValue(name: String, args: List<Any?>): Any? {
        val array = args[0] as JSONArray
        val index = args[1] as Long
        return if (index in 0 until array.length()) array.get(index.toInt()) else null
    }

    fun callFunction(name: String, args: List<Any?>) = getOptionalValue(name, args)

    fun resolveArgument(name: String, args: List<Any?>) = getOptionalValue(name, args)

    /** The item; an index out of the array's bounds fails the call. */
    fun convert(name: String, args: List<Any?>): Any = getOptionalValue(name, args)
        ?: fail(name, args, "Requested index (${args[1]}) out of bounds array size (${(args[0] as JSONArray).length()}).")

    fun fail(name: String, args: List<Any?>, message: String): Nothing = ErrorLogger.log(name, args, message)

    fun warnInvalidType(name: String, args: List<Any?>, expected: ValueType, actual: Any?): Nothing =
        fail(name, args, "Incorrect value type: expected $expected, got ${actual?.javaClass?.simpleName}.")
}
