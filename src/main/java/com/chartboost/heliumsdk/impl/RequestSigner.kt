package com.chartboost.heliumsdk.impl

import java.security.MessageDigest

/**
 * Signs an ad-unit config request: the Base64 request params with the app's id and the time stamp,
 * as a SHA-256 hex digest. Its text is the body that is posted.
 */
class RequestSigner(private val body: String, private val appId: String) {
    fun sign(timestamp: Long): String =
        MessageDigest.getInstance("SHA-256").digest((appId + body + timestamp).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    override fun toString(): String = body
}
