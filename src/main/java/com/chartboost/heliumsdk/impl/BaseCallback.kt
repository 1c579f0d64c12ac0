package com.chartboost.heliumsdk.impl

import com.cloud.tmc.vuid.data.BaseBean
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Parses a vuid answer into a BaseBean of the response type: code 0 is a success (a guess), any
 * other code, a body that doesn't parse, or a failed request is a failure.
 */
abstract class BaseCallback<T> : TextResponseHandler(true) {
    abstract fun getResponseType(): Type

    abstract fun onSuccess(bean: BaseBean<T>)

    abstract fun onFailure(fail: BaseBean<Any>)

    override fun onSuccess(statusCode: Int, responseBody: String?) {
        val bean: BaseBean<T>? = try {
            Gson().fromJson(responseBody, getResponseType())
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        if (bean != null && bean.code == 0) {
            onSuccess(bean)
        } else {
            onFailure(BaseBean(bean?.code ?: statusCode, null, bean?.message ?: responseBody))
        }
    }

    override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
        onFailure(BaseBean(statusCode, null, responseBody ?: error?.message))
    }
}
