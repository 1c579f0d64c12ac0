/*
 * Handles the login response for a VuidManager session. On success it saves the token and stores
 * vuid and suid both on HeliumSdkManager and in preferences. It then passes the token to each
 * pending request. On failure each pending request gets the code and message. In both paths the
 * pending list is emptied.
 */
package com.chartboost.heliumsdk.impl

import com.cloud.tmc.vuid.data.BaseBean
import com.cloud.tmc.vuid.data.LoginBean
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class LoginCallback(
    private val session: VuidManager
) : BaseCallback<LoginBean>() {

    override fun getResponseType(): Type {
        return object : TypeToken<BaseBean<LoginBean>>() {}.type
    }

    override fun onFailure(fail: BaseBean<Any>) {
        // The list is copied before clearing, so the loop runs over a snapshot while the live list
        // is already empty.
        val pendings = session.pendingRequests.toList()
        session.pendingRequests.clear()
        for (action in pendings) {
            action?.onFailure(fail.code, fail.message)
        }
    }

    override fun onSuccess(bean: BaseBean<LoginBean>) {
        // When data or a field is missing, an empty string is saved instead of null.
        val loggedInToken = bean.data?.vuidToken ?: ""
        session.saveToken(loggedInToken)

        val userVuid = bean.data?.vuid ?: ""
        HeliumSdkManager.vuid = userVuid
        HeliumSdkManager.getStorage2().preferences?.edit()?.putString(
            "vtoken_vuid",
            userVuid
        )?.apply()

        val userSuid = bean.data?.suid ?: ""
        HeliumSdkManager.suid = userSuid
        HeliumSdkManager.getStorage2().preferences?.edit()?.putString(
            "vtoken_suid",
            userSuid
        )?.apply()

        val pendings = session.pendingRequests
        for (action in pendings) {
            action?.onSuccess(bean.data?.vuidToken, true)
        }
        session.pendingRequests.clear()
    }
}
