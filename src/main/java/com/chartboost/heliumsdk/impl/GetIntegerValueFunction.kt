/*
 * Expression function getIntegerValue(name, default) that looks the name up in variableProvider.
 * It returns the value when it is a Long and the default otherwise, and it reports itself as not
 * pure.
 */
package com.chartboost.heliumsdk.impl

class GetIntegerValueFunction(
    val variableProvider: VariableProvider
) : BaseFunction(variableProvider) {

    override val name = "getIntegerValue"

    override val parameters =
        listOf(
            FunctionArgument(ValueType.STRING),
            FunctionArgument(ValueType.INTEGER)
        )

    override val returnType = ValueType.INTEGER

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val key = args[0] as String
        val defaultValue = args[1] as Long
        // A missing or non-Long value falls back to the default. For example, with x holding a
        // string, getIntegerValue("x", 5) gives 5.
        return (variableProvider.get(key) as? Long) ?: defaultValue
    }

    private var pure = false
    override val isPure: Boolean
        get() = pure
}
