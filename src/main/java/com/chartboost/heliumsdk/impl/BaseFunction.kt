package com.chartboost.heliumsdk.impl

/**
 * A built-in expression function: its name, the types of its arguments and result, and
 * [evaluate] on arguments already of those types. A pure function gives the same result for the
 * same arguments.
 */
abstract class BaseFunction(variableProvider: VariableProvider? = null) {
    abstract val name: String
    abstract val parameters: List<FunctionArgument>
    abstract val returnType: ValueType
    open val isPure: Boolean = true

    abstract fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any
}
