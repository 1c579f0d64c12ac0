package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * Reads the value of a dict function's call: the dict, then the keys of the path to the value.
 */
object ValueConverter {
    /** The value at the path; a missing key fails the call. */
    fun convert(name: String, args: List<Any>): Any = lookUp(args) { key ->
        ErrorLogger.log(name, args, "Missing property \"$key\" in the dict.")
    }

    /** The value at the path after the leading default, or [defaultValue] when a key is missing. */
    fun getOptionalValue(args: List<Any>, defaultValue: Any): Any =
        lookUp(args.drop(1)) { return defaultValue }

    fun reportInvalidValue(name: String, args: List<Any>, expected: ValueType, actual: Any?): Nothing =
        FunctionCallHelper.warnInvalidType(name, args, expected, actual)

    private inline fun lookUp(args: List<Any>, onMissing: (String) -> Nothing): Any {
        var value = args[0]
        for (key in args.drop(1).map { it as String }) {
            value = (value as? JSONObject)?.opt(key) ?: onMissing(key)
        }
        return value
    }
}
