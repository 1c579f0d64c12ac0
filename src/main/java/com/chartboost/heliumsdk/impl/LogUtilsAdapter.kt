/*
 * Maps the ILogUtils calls onto Logger7: the enabled flag gates logging, debug and error go to
 * debug output, and info goes to log.
 */
package com.chartboost.heliumsdk.impl

import com.texad.android.adapter.ILogUtils

// 日志工具类适配实现
class LogUtilsAdapter : ILogUtils {
    override fun isLog(): Boolean = Logger7.isEnabled

    override fun d(tag: String, msg: String) = Logger7.debug(tag, msg)

    override fun i(tag: String, msg: String) = Logger7.log(tag, msg)

    // 错误日志与调试日志走同一输出
    override fun e(tag: String, msg: String) = Logger7.debug(tag, msg)
}
