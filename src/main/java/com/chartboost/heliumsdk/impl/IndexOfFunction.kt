/*
 * Two-string function returning, as a Long, the case-sensitive index of the second string within
 * the first, or -1 when absent; "banana", "na" gives 2.
 */
package com.chartboost.heliumsdk.impl

internal object IndexOfFunction : BaseFunction() {
    override val name: String = "index"
    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.STRING),
        FunctionArgument(ValueType.STRING)
    )
    override val returnType = ValueType.INTEGER
    override val isPure = true

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit) =
            (args[0] as String).indexOf(args[1] as String, ignoreCase = false).toLong()
}
