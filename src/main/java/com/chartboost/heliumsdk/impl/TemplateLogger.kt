package com.chartboost.heliumsdk.impl

/**
 * 模板日志记录器
 * 
 * 包装原始错误处理器，以模板ID作为消息传递异常。
 */
class TemplateLogger(
    private val logger: ErrorHandler2,
    private val templateId: String
) : ErrorHandler2 {

    /**
     * 处理异常
     * 
     * 将异常与模板ID一起传递给原始错误处理器。
     * 
     * @param e 异常对象
     */
    override fun onError(e: Exception) =
        logger.onErrorWithMessage(e, templateId)
}
