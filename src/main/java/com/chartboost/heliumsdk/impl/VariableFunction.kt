package com.chartboost.heliumsdk.impl

/**
 * A variable function describes structure of function that allows to get list of items and index of required item.
 */
abstract class VariableFunction(
    private val variableProvider: VariableProvider,
    final override val returnType: ValueType,
) : BaseFunction(variableProvider) {
    override val parameters = listOf(
        FunctionArgument(ValueType.ARRAY),
        FunctionArgument(ValueType.INTEGER),
    )
    private var enabled = false
    fun isEnabled(): Boolean {
        return enabled
    }
}
