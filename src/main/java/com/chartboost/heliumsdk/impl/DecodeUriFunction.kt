package com.chartboost.heliumsdk.impl

import java.net.URLDecoder

/**
 * URI 解码函数
 * 
 * 实现 URI 解码功能。URI 编码的文本作为参数并返回解码字符串。
 */
object DecodeUriFunction : BaseFunction() {
    override val name = "decodeUri"

    override val parameters = listOf(
        FunctionArgument(ValueType.STRING)
    )
    override val returnType = ValueType.STRING

    override val isPure = true

    /**
     * 评估函数
     * @param args 参数列表
     * @param onWarning 警告回调
     * @return 解码后的字符串
     */
    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ) = URLDecoder.decode(args[0] as String, Charsets.UTF_8.name())
}
