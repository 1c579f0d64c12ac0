package com.chartboost.heliumsdk.impl

/**
 * One declared argument of an expression function; a repeatable one stands for any number of them.
 */
data class FunctionArgument(val valueType: ValueType, val isRepeatable: Boolean = false)
