package com.chartboost.heliumsdk.impl

/**
 * 左侧修剪函数
 * 
 * 实现左侧空白修剪功能。
 */
object TrimLeftFunction : BaseFunction() {
    override val name = "trimLeft"

    override val parameters = listOf(
        FunctionArgument(ValueType.STRING)
    )
    override val returnType = ValueType.STRING

    override val isPure = true

    /**
     * 评估函数
     * @param args 参数列表
     * @param onWarning 警告回调
     * @return 修剪后的字符串
     */
    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ) = (args[0] as String).trimStart()
}
