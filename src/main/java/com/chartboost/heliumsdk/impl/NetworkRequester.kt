/*
 * Sends signed ad-unit configuration requests over OkHttp and routes each outcome back to an
 * ApiCallback. The request function checks, in order, a daily retry cap, a cool-down deadline and
 * connectivity. It then signs the Base64 form of the request parameters and enqueues the call with
 * a ResponseCallback. On a response, ResponseCallback compares the server etag with the stored
 * one, reuses or saves the cached data, decodes it and posts onSuccess to the main thread. On a
 * failure it updates counters kept in preferences and asks ApiCallback.handleRetry whether to call
 * request again with the same handler.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.safedk.android.internal.partials.ChartboostNetworkBridge
import java.io.IOException
import java.lang.reflect.Type
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

object NetworkRequester {

    /**
     * Used only as the daily cap on persisted retry counts in request, not as an HTTP status
     * check.
     */
    private const val HTTP_OK = 200

     /**
      * The same instance is passed back into request on every retry, so retryCounts keeps the
      * per-request retry state across attempts.
      */
     abstract class ApiCallback<T>(val context: Context) {
        /**
         * RETRY_COUNT_KEY holds the number of retries made. The two marker keys are set to 1 as
         * flags. RETRY_TIME_KEY mirrors the count in the delayed-retry branch.
         */
        var retryCounts: HashMap<String, Int> = HashMap<String, Int>()
        var url: String? = null
        open fun onEvent(context: Context, eventName: String) {}
        abstract fun onError(error: ErrorInfo)
        abstract fun onSuccess(resultData: T, originData: String, reqEtag: String)
        fun isNetworkConnected(): Boolean {
            return NetworkUtils2.isConnected(this.context)
        }

        fun isOffline(): Boolean {
            return !NetworkUtils2.isNetworkAvailable(this.context)
        }

        /**
         * Every failure that ends a request in this file reaches the caller through here: the
         * error is logged, then passed to onError.
         */
        fun reportError(error: ErrorInfo) {
            SdkManager.logError(StringFog.decrypt("") + error.errorMsg, StringFog.decrypt(""))
            onError(error)
        }

        open fun onEventError(eventName: String, error: ErrorInfo) {}
        open fun onErrorBody(error: ErrorInfo, respBody: String) {}
        fun onRequestEnd() {}
        /**
         * The retry is chosen from the throwable's message. The first marker switches to the
         * current host config's host, and the second to a fixed host, both retrying at once on the
         * main thread. Any other error restores the default base URL and retries after a delay.
         */
        fun handleRetry(error: ErrorInfo, th: Throwable, runnable: Runnable) {
            onEventError(StringFog.decrypt(""), error)
            var intValue: Int? = retryCounts.get(RETRY_COUNT_KEY)
            if (intValue == null) {
                intValue = 0
            }
            // The limit is two retries per handler: once the count is 2, the next failure is
            // reported instead of retried.
            if (intValue >= 2) {
                reportError(error)
                return
            }
            val localizedMessage = th.localizedMessage
            // The marker match ignores case. The base URL is changed on the shared ApiClient, so
            // it also applies to later requests until another branch resets it.
            if (localizedMessage != null && localizedMessage.contains(FIRST_ERROR_MARKER, true)) {
                SdkManager.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
                retryCounts.put(FIRST_ERROR_MARKER, 1)
                var intValue2: Int? = retryCounts.get(RETRY_COUNT_KEY)
                if (intValue2 == null) {
                    intValue2 = 0
                }
                retryCounts.put(RETRY_COUNT_KEY, intValue2 + 1)
                ApiClient.instance.setBaseUrl(StringFog.decrypt("") + HostConfigs.current().getHost())
                MainThreadExecutor2.post(runnable)
                return
            }
            val localizedMessage2: String? = th.localizedMessage
            if (localizedMessage2 != null && localizedMessage2.contains(SECOND_ERROR_MARKER, true)) {
                SdkManager.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
                retryCounts.put(SECOND_ERROR_MARKER, 1)
                var intValue3: Int? = retryCounts.get(RETRY_COUNT_KEY)
                if (intValue3 == null) {
                    intValue3 = 0
                }
                retryCounts.put(RETRY_COUNT_KEY, intValue3 + 1)
                val apiClient = ApiClient.instance
                val hostPrefix = StringFog.decrypt("")
                HostConfigs.current()
                apiClient.setBaseUrl(hostPrefix + StringFog.decrypt(""))
                MainThreadExecutor2.post(runnable)
                return
            }
            var intValue4: Int? = retryCounts.get(RETRY_COUNT_KEY)
            if (intValue4 == null) {
                intValue4 = 0
            }
            if (intValue4 >= 2) return
            val retryCount: Int = intValue4 + 1
            retryCounts.put(RETRY_COUNT_KEY, retryCount)
            // Worked delay: entering with a count of 0 stores 1 and waits 30000 ms; entering with
            // 1 stores 2 and waits 60000 ms.
            retryCounts.put(RETRY_TIME_KEY, retryCount)
            // the delay grows by 30 seconds with each retry
            val delayMillis: Long = (retryCount * 30 * 1000).toLong()
            SdkManager.logDebug(StringFog.decrypt("") + delayMillis / 1000, StringFog.decrypt(""))
            // Resetting to the default base URL undoes any host switch made by an earlier marker
            // branch before the delayed retry.
            ApiClient.instance.setBaseUrl(HostConfigs.current().getDefaultBaseUrl())
            MainThreadExecutor2.postDelayed({ runnable.run() }, delayMillis)
        }

        companion object {
            private val FIRST_ERROR_MARKER: String = StringFog.decrypt("")
            private val SECOND_ERROR_MARKER: String = StringFog.decrypt("")
            @JvmField
            val RETRY_COUNT_KEY: String = StringFog.decrypt("")
            @JvmField
            val RETRY_TIME_KEY: String = StringFog.decrypt("")
        }
    }

     /**
      * The constructor keeps the original url, params and dataType so that onFailure can rebuild
      * the same request. The etag argument is the one sent with the call.
      */
     class ResponseCallback<T> internal constructor(
        private val resultHandler: ApiCallback<T>,
        private val prefs: Preferences,
        private val adUnitId: String,
        private val dataType: Type,
        private val etag: String,
        private val url: String,
        private val params: AdRequestParams
    ) :
        Callback {
         @Throws(IOException::class)
         override fun onResponse(call: Call, response: Response) {
            SdkManager.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
            // With a null body, onErrorBody and reportError run directly on the OkHttp callback
            // thread rather than being posted to the main thread.
            val body = ChartboostNetworkBridge.okhttp3Response_body(response)
            if (body == null) {
                SdkManager.logError(StringFog.decrypt(""), StringFog.decrypt(""))
                this.resultHandler.onRequestEnd()
                this.resultHandler.onErrorBody(AdErrorCodes.unknownError(),"")
                this.resultHandler.reportError(AdErrorCodes.unknownError())
                return
            }
            // The body can be read only once, so the text is kept for logging, parsing and the
            // error paths below.
            val string = body.string()
            try {
                SdkManager.logDebug(StringFog.decrypt("") + string, StringFog.decrypt(""))
                val serverResponse = ServerResponse.parse(string)
                // This checks the code field inside the parsed JSON. Any HTTP response that
                // reaches onResponse is parsed, whatever its HTTP status.
                if (200 == serverResponse.code) {
                    SdkManager.logInfo(StringFog.decrypt(""))
                    // 重置重试次数
                    AdPrefs.setAttemptCount(prefs, 0)
                    // Example: stored "A" and server "A" means the server data is replaced with
                    // the cached data. Stored "A" and server "B" means "B" and the new data are
                    // saved. An empty stored etag always takes the second path.
                    val oldEtag = AdPrefs.getEtag(prefs,adUnitId)
                    if (!TextUtils.isEmpty(oldEtag) && serverResponse.etag == oldEtag
                    ) {
                        SdkManager.logDebug(
                            StringFog.decrypt("") + oldEtag + StringFog.decrypt("") + serverResponse.etag
                                    + StringFog.decrypt(""), StringFog.decrypt("")
                        )
                        serverResponse.data = AdPrefs.getData(prefs,adUnitId)
                    } else {
                        SdkManager.logDebug(
                            StringFog.decrypt("") + oldEtag + StringFog.decrypt("") + serverResponse.etag
                                    + StringFog.decrypt(""), StringFog.decrypt("")
                        )
                        AdPrefs.saveEtag(prefs,serverResponse.etag,adUnitId)

                        // Empty server data is not saved, so the data cached earlier stays in
                        // place under the new etag.
                        if (!TextUtils.isEmpty(serverResponse.data)) {
                            AdPrefs.saveData(prefs,serverResponse.data, adUnitId)
                        }
                    }
                    // 获解密后的数据
                    val decryption = Base64Codec.decode(serverResponse.data)
                    // An entity is built only when the decoded text is non-null and dataType is
                    // AdUnitConfig. Every other case ends in notifyFailure with the server's code.
                    val entity: AdUnitConfig? =
                        if (decryption != null && dataType == AdUnitConfig::class.java) AdUnitConfig.fromJson(
                            JSONObject(decryption)
                        ) else null
                    SdkManager.logDebug(StringFog.decrypt("") + decryption, StringFog.decrypt(""))
                    if (entity != null) {
                        SdkManager.logDebug(
                            StringFog.decrypt("") + entity.abExperimentProcessingId + StringFog.decrypt("")
                                    + entity.abExperimentGroupProcessingId + "", StringFog.decrypt("")
                        )
                        // The experiment ids are stored before success is posted, so they are in
                        // place when onSuccess runs.
                        val userProfile = DeviceInfoProvider.getInstance()
                        userProfile.store(entity.abExperimentProcessingId,entity.abExperimentGroupProcessingId)
                        // onSuccess gets the etag that was sent with the request, not
                        // serverResponse.etag.
                        MainThreadExecutor2.post {
                            deliverSuccess(resultHandler,entity, serverResponse, etag)
                        }
                    } else {
                        SdkManager.logError(StringFog.decrypt("") + serverResponse, StringFog.decrypt(""))
                        notifyFailure(resultHandler,serverResponse.code, serverResponse.description, string)
                    }
                } else {
                    SdkManager.logError(StringFog.decrypt("") + serverResponse, StringFog.decrypt(""))
                    notifyFailure(resultHandler, serverResponse.code, serverResponse.description, string)
                }
            } catch (e: Exception) {
                SdkManager.logError(StringFog.decrypt("") + e.printStackTrace(), StringFog.decrypt(""))
                // The raw body goes to onErrorBody only when AdPrefs.shouldSample() is true.
                // Otherwise an empty string is passed.
                val resBody = if (AdPrefs.shouldSample()) string else ""
                notifyFailure(resultHandler,AdErrorCodes.parseError().errorCode,
                    e.message ?: e.toString(), resBody
                )
            }
        }

        /**
         * This covers transport failures where no response arrived. All handling is posted to the
         * main thread, which is also where handleRetry schedules its retries.
         */
        override fun onFailure(call: Call, e: IOException) {
            MainThreadExecutor2.post {
                SdkManager.logError(StringFog.decrypt("") + (e.message ?: e.toString()), StringFog.decrypt(""))
                incrementRetry()
                // Transport errors use code -11100. The message falls back from message, to
                // localized message, to a fixed string.
                resultHandler.handleRetry(AdErrorCodes(
                        -11100,
                         e.message ?: e.localizedMessage ?: StringFog.decrypt("")
                    ),e, Runnable {
                        SdkManager.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
                        // Calling request again runs the daily-cap, cool-down and offline checks
                        // anew, and reuses the same handler with its retryCounts.
                        NetworkRequester.request(url,params,dataType, resultHandler)
                }
                )
            }
        }

        /**
         * Two persisted counters advance here. The attempt count is reset on a code-200 response
         * and triggers a cool-down at 30. The retry count is per day and is checked against the
         * cap in request.
         */
        fun incrementRetry() {
            var tryCount = AdPrefs.getAttemptCount(prefs)
            tryCount++
            SdkManager.logInfo(StringFog.decrypt("") + tryCount, StringFog.decrypt(""))
            // after 30 attempts requests pause for ten minutes
            if (tryCount >= 30) {
                SdkManager.logInfo(StringFog.decrypt(""), StringFog.decrypt(""))
                // Example: the 30th consecutive failure sets lastUpdate to now plus 600000 ms.
                // request then reports defaultError until that time has passed, and the attempt
                // count restarts at 0.
                AdPrefs.setLastUpdate(prefs,System.currentTimeMillis() + 600000L)
                tryCount = 0
            }
            AdPrefs.setAttemptCount(prefs,tryCount)
            var retryCount = AdPrefs.getRetryCount(prefs)
            retryCount++
            SdkManager.logInfo(StringFog.decrypt("") + retryCount, StringFog.decrypt(""))
            AdPrefs.setRetryCount(prefs, retryCount)

        }

        /**
         * onErrorBody runs on the calling thread, while reportError is posted to the main thread.
         * Each call also counts toward both persisted counters.
         */
        fun notifyFailure(resultHandler: ApiCallback<*>,
            code: Int, msg: String, resBody: String
        ) {
            val customErr = AdErrorCodes(code, msg)
            incrementRetry()
            resultHandler.onErrorBody(customErr, resBody)
            MainThreadExecutor2.post {
                deliverError(resultHandler,customErr)
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            private fun <T> deliverSuccess(resultHandler: ApiCallback<T>,
                entity: AdUnitConfig?, serverResponse: ServerResponse, etag: String
            ) {
                // The cast depends on T being AdUnitConfig, the only dataType for which onResponse
                // builds a non-null entity.
                resultHandler.onSuccess(entity as T,serverResponse.data, etag)
            }

            private fun deliverError(resultHandler: ApiCallback<*>, error: AdErrorCodes) {
                resultHandler.reportError(error)
            }
        }
    }

    /**
     * The checks run in order: daily cap, cool-down deadline, connectivity. Each refusal reports
     * defaultError without sending anything. Only when all pass is the signed call enqueued.
     */
    fun <T> request(
        url: String, params: AdRequestParams, dataType: Type, resultHandler: ApiCallback<T>
    ) {
        // The counters, etag and cached data used by both request and ResponseCallback all live in
        // this one preferences file.
        val prefs = SharedPrefsProvider.getForFile(SdkManager.appContext, StringFog.decrypt(""))

        // If the stored expiry stamp falls on today, the current count is enforced. Otherwise a
        // new day starts with the stamp set to now and the count set to 0.
        if (DateUtils.isToday(AdPrefs.getExpiryTime(prefs))){
           //时间为今天
            val retryCount = AdPrefs.getRetryCount(prefs)
            // Example: after 200 counted failures today, every call is refused until the stamp is
            // no longer today.
            if (retryCount >= HTTP_OK) {
                SdkManager.logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

                resultHandler.reportError(AdErrorCodes.defaultError())
                return
            }
        }else{
            //时间非今天
            AdPrefs.setExpiryTime(prefs,System.currentTimeMillis())
            AdPrefs.setRetryCount(prefs,0)
        }
        // 当前时间若是小于，说明需要冷却中
        if ((System.currentTimeMillis()) > AdPrefs.getLastUpdate(prefs)) {
            // Connectivity is checked only after the cool-down passes, so a device that is both
            // cooling down and offline gets the cool-down branch.
            if (resultHandler.isOffline()) {
                resultHandler.reportError(AdErrorCodes.defaultError())
                return
            }
            val adUnitId = params.adUnitId
            // 得到需要请求的参数
            val basicInfo = params.toString()
            // 添加日志
            SdkManager.logDebug(basicInfo, StringFog.decrypt(""))

            // The signature covers the Base64 of params.toString() together with the app
            // identifier and timestamp. The same timestamp is passed to postCall as text.
            val sysBasicInfo: String = Base64Codec.encode(basicInfo.toByteArray(Charsets.UTF_8))
            val appId = SdkContext.getInstance(resultHandler.context).identifier() ?: ""
            val signValue = RequestSigner(sysBasicInfo, appId)
            val timeStamp = System.currentTimeMillis()
            val sign = signValue.sign(timeStamp)
            SdkManager.logDebug(StringFog.decrypt("") + signValue, StringFog.decrypt(""))

            SdkManager.logDebug(
                StringFog.decrypt("") + ApiClient.instance.getBaseUrl() + url, StringFog.decrypt("")
            )
            // The recorded URL uses the current base URL, which a previous handleRetry may have
            // switched.
            resultHandler.url = ApiClient.instance.getBaseUrl() + url
            resultHandler.onEvent(resultHandler.context, StringFog.decrypt(""))
            // The stored etag goes with the request, and the same value is handed to
            // ResponseCallback and later to onSuccess.
            val etag = AdPrefs.getEtag(prefs,adUnitId)
            val call = ApiClient.instance.postCall(
                sign,
                (timeStamp).toString(),
                etag,
                url,
                signValue.toString()
            )
            // 添加带E-tag的日志日志
            SdkManager.logDebug(sign + StringFog.decrypt("") + timeStamp + etag, StringFog.decrypt(""))
            // The call runs asynchronously, and all results come back through
            // ResponseCallback.onResponse or onFailure.
            ChartboostNetworkBridge.okhttp3CallEnqueue(call,ResponseCallback(resultHandler,prefs, adUnitId, dataType, etag,url, params))
        } else {
            // in cooling time now
            SdkManager.logInfo(StringFog.decrypt(""), StringFog.decrypt(""))
            resultHandler.reportError(AdErrorCodes.defaultError())
        }
    }

}
