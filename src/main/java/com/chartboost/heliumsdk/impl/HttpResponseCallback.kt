/*
 * Handles the result of an asynchronous OkHttp ping call and decides whether PingScheduler should
 * try again. A transport failure reports code -1 and restarts the scheduler unless its attempt
 * count is above 5. A response whose status equals the expected code has its body parsed as an
 * integer and passed to the scheduler's listener. Any other status, a null body or a parse error
 * restarts the scheduler instead. Every response path ends by reporting the status code, a message
 * and the parsed value.
 */
package com.chartboost.heliumsdk.impl

import com.safedk.android.internal.partials.ChartboostNetworkBridge
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.StringFog

class HttpResponseCallback internal constructor() : Callback {
    override fun onFailure(call: Call, e: IOException) {
        PingScheduler.reset()
        Logger2.log(
            StringFog.decrypt(""), StringFog.decrypt("") + (e.message
                ?: e.localizedMessage ?: StringFog.decrypt(""))
        )
        ReportSender.reportEvent(-0x1, e.message ?: e.localizedMessage ?: StringFog.decrypt(""), -0x1)
        Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""))
        // Counts of 0 through 5 still retry, so a count of 6 or more ends the retries without
        // restarting.
        if (PingScheduler.getAttempts() > 5) {
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""))
            return
        }
        PingScheduler.start()
    }

    override fun onResponse(call: Call, response: Response) {
        PingScheduler.reset()
        val responseCode = response.code
        Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + responseCode)
        var msg = ""
        // Stays -1 unless the body parses; for example, a body of "42" makes the final report
        // carry 42.
        var pingRtb = -1
        try {
            // The body is read once, before the status check, so that the error branch can log it
            // too. A non-numeric body throws NumberFormatException into the catch below.
            val response_body = ChartboostNetworkBridge.okhttp3Response_body(response)?.string()
            if (response.code == Integer.parseInt(StringFog.decrypt(""))) {
                if (response_body != null) {
                    pingRtb = Integer.parseInt(response_body)
                    Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + pingRtb)
                    PingScheduler.getListener()?.let {
                        it.onValue(pingRtb)
                    }
                } else {
                    msg = StringFog.decrypt("")
                    Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + response.code)
                    PingScheduler.start()
                }
            } else {
                msg = response.message
                Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + response.code + StringFog.decrypt("") + response_body)
                PingScheduler.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            msg = StringFog.decrypt("")
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + responseCode + ' ' + (e.message ?: e.localizedMessage))
            PingScheduler.start()
        }
        // Sits outside the try, so it runs after the success, error and exception branches alike.
        ReportSender.reportEvent(responseCode, msg, pingRtb)
    }
}
