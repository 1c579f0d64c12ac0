/*
 * Registers a pure one-number round function that rounds halves away from zero as sign(v) *
 * floor(|v| + 0.5), so 2.5 gives 3.0 and -2.5 gives -3.0.
 */
package com.chartboost.heliumsdk.impl

/**
 * 四舍五入函数
 * 
 * 实现数字的四舍五入功能。
 */
object RoundFunction : BaseFunction() {
    override val name = "round"

    override val parameters = listOf(
        FunctionArgument(ValueType.NUMBER)
    )
    override val returnType = ValueType.NUMBER

    override val isPure = true

    /**
     * 评估函数
     * @param args 参数列表
     * @param onWarning 警告回调
     * @return 四舍五入后的结果
     */
    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ) = args.first().let { it as Double }.let { v ->
        kotlin.math.sign(v) * kotlin.math.floor(kotlin.math.abs(v) + .5)
    }
}
