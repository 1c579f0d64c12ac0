/*
 * Number-returning expression function that hands the array lookup to FunctionCallHelper and
 * converts the result to Double. When the result is not a number, it returns the fallback from the
 * third argument.
 */
package com.chartboost.heliumsdk.impl

import java.math.BigDecimal

internal class GetArrayOptNumberFunction(private val variableProvider: VariableProvider) :
    BaseTypedFunction(variableProvider, ValueType.NUMBER) {

    private val functionName = "getArrayOptNumber"
    override val name: String
        get() = functionName


    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        // The third argument is the fallback when the array item is not a number
        var result = args[2] as Double

        // For example, a Long 7 becomes 7.0, while a String or null result keeps the args[2]
        // fallback.
        val res = FunctionCallHelper.callFunction(this.name, args)
        if (res is Double) {
            result = res as Double
        } else if (res is Int) {
            result = res.toDouble()
        } else if (res is Long) {
            result = res.toDouble()
        } else if (res is BigDecimal) {
            (res as BigDecimal).let {
                result = it.toDouble()
            }
        }

        return result
    }


}
