package com.chartboost.heliumsdk.impl

/** Answer of a vuid token request: the token (and whether it is a new login), or the failure. */
interface LoginListener {
    fun onSuccess(token: String?, isNewLogin: Boolean)
    fun onFailure(code: Int, message: String?)
}
