/*
 * Gets a token, logging in when none is stored and refreshing the stored one otherwise. Callers
 * that arrive while a request is running wait for it instead of sending their own. Login waiters
 * go into pendingRequests, and refresh waiters into queuedCallbacks. A failed refresh is sent
 * again for the waiting listeners until three failures, after which each one receives the error.
 */
package com.chartboost.heliumsdk.impl

import com.cloud.tmc.vuid.data.BaseBean
import com.cloud.tmc.vuid.data.RefreshBean
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Vector
import java.util.concurrent.ConcurrentLinkedQueue

class VuidManager : TokenStore() {

    /**
     * Counts failed refreshes across rounds. It returns to zero only after the third failure,
     * because onSuccess leaves it unchanged.
     */
    private var retryCount = 0
    internal val pendingRequests = Vector<LoginListener?>()

    // callbacks waiting for the running refresh request
    private val queuedCallbacks = ConcurrentLinkedQueue<LoginListener?>()

    private fun refreshVuid(vuidToken: String?, callback: LoginListener?) {
        // A non-empty queue means a refresh is already in flight, so this callback waits for that
        // result and no second request is sent.
        if (!queuedCallbacks.isEmpty()) {
            queuedCallbacks.offer(callback)
            return
        }
        queuedCallbacks.offer(callback)
        val params: MutableMap<String, String?> = LinkedHashMap()
        params["vuidToken"] = vuidToken
        JsonPoster.Holder.poster.postJson(
            VuidIdProvider.refreshUrl,
            null,
            null,
            params,
            object : BaseCallback<RefreshBean>() {
                override fun getResponseType(): Type {
                    return object : TypeToken<BaseBean<RefreshBean>>() {}.type
                }

                override fun onSuccess(bean: BaseBean<RefreshBean>) {
                    // The new token is saved before listeners are told. If the response has no
                    // data, an empty token is saved and each listener receives null.
                    saveToken(bean.data?.newVuidToken ?: "")
                    for (listener in queuedCallbacks) {
                        listener?.onSuccess(bean.data?.newVuidToken, true)
                    }
                    queuedCallbacks.clear()
                }

                override fun onFailure(fail: BaseBean<Any>) {
                    // The queue is copied and cleared first, so the retry calls start from an
                    // empty queue. The first retry sends one new request, and the rest wait on it.
                    // For example, with two waiters the first failure sets the count to 1 and
                    // causes one new request.
                    val waiting = queuedCallbacks.toList()
                    queuedCallbacks.clear()
                    retryCount += 1
                    // The third failure in a row brings the count to 3, so every waiter receives
                    // the failure code and message.
                    if (retryCount < 3) {
                        waiting.forEach { refreshVuid(vuidToken, it) }
                    } else {
                        waiting.forEach { it?.onFailure(fail.code, fail.message) }
                        retryCount = 0
                    }
                }
            })
    }

    override fun requestVuid(loginListener: LoginListener?) {
        // The work runs on the main task scheduler. If that scheduler is null, nothing runs and
        // the listener is never called.
        TaskScheduler.Holder.mainTaskScheduler?.execute {
            val token = getToken()
            if (token.isNullOrEmpty()) {
                // A login is already running, so this listener only joins the waiting list.
                if (!pendingRequests.isEmpty()) {
                    pendingRequests.add(loginListener)
                } else {
                    pendingRequests.add(loginListener)
                    val loginParams: MutableMap<String, String?> = LinkedHashMap()
                    loginParams["wuid"] = VuidIdProvider.getWuid()
                    loginParams["bindingAppId"] = HeliumSdkManager.getAppId()
                    loginParams["packageName"] = HeliumSdkManager.packageName
                    val bindingUid = (HeliumSdkManager.bindingUid)
                    // bindingUid is sent only when it is non-null and non-empty.
                    if (bindingUid != null) {
                        if (bindingUid.length > 0) {
                            loginParams["bindingUid"] = HeliumSdkManager.bindingUid ?: ""
                        }
                    }
                    JsonPoster.Holder.poster.postJson(
                        VuidIdProvider.loginUrl,
                        null,
                        null,
                        loginParams,
                        LoginCallback(this@VuidManager)
                    )
                }
            } else {
                refreshVuid(token, loginListener)
            }
        }
    }
}
