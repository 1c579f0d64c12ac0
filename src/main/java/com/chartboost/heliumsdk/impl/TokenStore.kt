package com.chartboost.heliumsdk.impl

abstract class TokenStore {

    /**
     * Clears both the in-memory fields and the stored copies. A time of 0 marks that no token is
     * saved.
     */
    open fun clearToken() {
        with(HeliumSdkManager) {
            vtoken = ""
            vuid = ""
            suid = ""

            // Each write uses its own editor and apply(), so the four writes are queued
            // separately.
            storage.sharedPref?.edit()?.putString("vTokenInfo", "")?.apply()
            storage.sharedPref?.edit()?.putString("vtoken_suid", "")?.apply()
            storage.sharedPref?.edit()?.putString("vtoken_vuid", "")?.apply()
            storage.sharedPref?.edit()?.putLong("vTokenTime", 0L)?.apply()

        }
    }

    /**
     * Changes only the token and its save time; suid and vuid keep their values.
     */
    open fun saveToken(vToken: String) {
        with(HeliumSdkManager) {
            vtoken = vToken
            storage.sharedPref?.edit()?.putString("vTokenInfo", vToken)?.apply()

            val currentTime = System.currentTimeMillis()
            storage.sharedPref?.edit()?.putLong("vTokenTime", currentTime)?.apply()

        }
    }

    open fun getToken(): String? {
        return with(HeliumSdkManager) {
            val preferences = storage.sharedPref
            // Without preferences, this returns "". It returns null only if a null was stored, and
            // vtoken then becomes "".
            val token = if (preferences == null) "" else preferences.getString("vTokenInfo", "")
            vtoken = token ?: ""
            token
        }
    }

}
