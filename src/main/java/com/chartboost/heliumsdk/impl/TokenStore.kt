/*
 * Keeps the token in HeliumSdkManager in step with stored preferences, with requestVuid left to
 * subclasses. saveToken stores the token with the current time, clearToken blanks token, vuid and
 * suid and stores empty values with time zero, and getToken reloads the stored token into memory.
 */
package com.chartboost.heliumsdk.impl

abstract class TokenStore {

    open fun clearToken() {
        with(HeliumSdkManager) {
            vToken = ""
            vuid = ""
            suid = ""

            // Each key is written through its own editor and apply; when preferences is null,
            // every write is skipped while the in-memory fields are still cleared.
            getStorage2().preferences?.edit()?.putString("vTokenInfo", "")?.apply()
            getStorage2().preferences?.edit()?.putString("vtoken_suid", "")?.apply()
            getStorage2().preferences?.edit()?.putString("vtoken_vuid", "")?.apply()
            getStorage2().preferences?.edit()?.putLong("vTokenTime", 0L)?.apply()

        }
    }

    open fun saveToken(vToken: String) {
        with(HeliumSdkManager) {
            this.vToken = vToken
            getStorage2().preferences?.edit()?.putString("vTokenInfo", vToken)?.apply()

            val currentTime = System.currentTimeMillis()
            getStorage2().preferences?.edit()?.putLong("vTokenTime", currentTime)?.apply()

        }
    }

    abstract fun requestVuid(loginListener: LoginListener?)

    open fun getToken(): String? {
        return with(HeliumSdkManager) {
            val preferences = getStorage2().preferences
            val token = if (preferences == null) "" else preferences.getString("vTokenInfo", "")
            vToken = token ?: ""
            token
        }
    }

}
