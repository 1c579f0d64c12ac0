/*
 * Implements an impure expression function that reads a named variable from the provider and
 * returns it if it is a non-Long number, otherwise the caller's default number.
 */
package com.chartboost.heliumsdk.impl

import kotlin.collections.List

// 获取数字属性值的函数；第一个参数是属性名称；第二个参数是默认数字；如果属性值没有找到、不是数字或是 Long，返回默认值
class GetNumberValueFunction(val variableProvider: VariableProvider): BaseFunction(variableProvider) {
    /**
     * The result depends on what the provider holds, not only on the arguments.
     */
    override val isPure = false

    override val name = "getNumberValue"

    override val parameters = listOf(
        FunctionArgument(ValueType.STRING),
        FunctionArgument(ValueType.NUMBER)
    )

    override val returnType = ValueType.NUMBER

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val key = args[0] as String
        val defaultVal = args[1] as Number
        // Long 类型的值不作为结果，此时返回默认值
        val value = if (variableProvider.get(key) is Long) null else variableProvider.get(key) as? Number
        // For example, a stored Double 2.5 is returned, while a stored Long 7 or a string value
        // yields the default.
        return value ?: defaultVal
    }
}
