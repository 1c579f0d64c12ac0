/*
 * Gives host apps a builder that records the Application and starts HeliumSdkManager. Static
 * helpers forward activity events, user login, the listener and token refresh to that manager.
 * init must run before getApplication, which otherwise reports an error and returns null.
 */
package com.chartboost.heliumsdk.impl

import android.app.Application
import android.content.Context

class SdkHost {
    class Builder(private val app: Application) {
        private var packageName: String? = null
        private var appId: String? = null
        private var testMode = true
        fun init() {
            // Stores the Application in the companion before initialization; this is the value
            // getApplication later returns.
            application = app
            HeliumSdkManager.initialize(app, appId, packageName, testMode)
        }

        fun setAppId(appId: String?): Builder {
            this.appId = appId
            return this
        }

        fun setPackageName(packageName: String?): Builder {
            this.packageName = packageName
            return this
        }

        fun setTestMode(testMode: Boolean): Builder {
            // Writes the manager's debugMode immediately instead of waiting for init.
            HeliumSdkManager.debugMode = testMode
            return this
        }
    }

    companion object {
        private var application: Application? = null

        fun trackActivity(activityId: String?, activityName: String?) {
            HeliumSdkManager.sdkCallbacks?.onActivity(activityId, activityName)
        }

        // 绑定 SDK 接入方的账户服务
        fun setUser(
            uid: String?,
            isLogined: Boolean,
        ) {
            // A null uid is passed on as an empty string, so login always gets a non-null value.
            var uid = uid
            if (uid == null) {
                uid = ""
            }
            HeliumSdkManager.login(uid, isLogined)
        }

        fun getId(): String {
            return HeliumSdkManager.getVToken()
        }

        fun setListener(listener: ResultListener?) {
            HeliumSdkManager.initListener = listener
        }

        fun start(context: Context) {
            // 校验初始化
            if (!HeliumSdkManager.getAppId().isBlank()) {
                HeliumSdkManager.refreshToken(context)
            }
        }

        fun getApplication(): Application? {
            if (application == null) {
                ErrorReporter.error("\u8bf7\u5148\u521d\u59cb\u5316 vuid")
                return null
            }
            return application
        }
    }
}
