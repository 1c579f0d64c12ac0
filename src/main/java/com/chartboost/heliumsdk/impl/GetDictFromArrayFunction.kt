/*
 * A DICT-typed variable function named getDictFromArray that converts its arguments through
 * FunctionCallHelper and returns the result when it is a JSONObject.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * Gets a dictionary from an array value.
 */
class GetDictFromArrayFunction(private val variableProvider: VariableProvider) :
    VariableFunction(variableProvider, ValueType.DICT) {

    override val name: String = "getDictFromArray"

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val dictValue = FunctionCallHelper.convert(name, args)
        // Any other value goes to warnInvalidType with the DICT return type, and that call's
        // result is returned instead.
        return (dictValue as? JSONObject) ?: FunctionCallHelper.warnInvalidType(name, args, returnType, dictValue)
    }
}
