package com.chartboost.heliumsdk.impl

/**
 * 布尔结果回调接口
 */
interface BooleanCallback {
    /**
     * 处理布尔结果
     * 
     * @param res 布尔结果值
     */
    fun onResult(res: Boolean)
}
