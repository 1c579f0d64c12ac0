/*
 * Implements the getStringValue function: its first argument names a variable and its second is a
 * fallback string returned when that variable does not hold a String.
 */
package com.chartboost.heliumsdk.impl

class GetStringValueFunction(
    val variableProvider: VariableProvider
) : BaseFunction(variableProvider) {
    private val functionName = "getStringValue"
    private val optional = false
    override val name: String get() = functionName
    /**
     * Both parameters reuse returnType, so each is declared as STRING.
     */
    override val parameters: List<FunctionArgument> get() =
        listOf(FunctionArgument(returnType), FunctionArgument(returnType))

    fun isOptional(): Boolean = optional

    override val returnType: ValueType
        get() = ValueType.STRING

    override fun evaluate(args: List<Any>, onWarning: ((message: String) -> Unit)): Any {
        val variableName = args[0] as String
        val defaultValue = args[1] as String
        // The safe cast turns a missing or non-String value into null, so for example an integer
        // variable yields the default.
        val result = variableProvider[variableName] as? String
        return result ?: defaultValue
    }
}
