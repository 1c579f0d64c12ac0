package com.chartboost.heliumsdk.impl

/**
 * A [VariableFunction] that also takes a fallback of its result type, for an item that is missing
 * or of another type.
 */
abstract class BaseTypedFunction(variableProvider: VariableProvider, returnType: ValueType) :
    VariableFunction(variableProvider, returnType) {
    override val parameters = super.parameters + FunctionArgument(returnType)
    override val isPure = false
}
