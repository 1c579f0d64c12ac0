package com.chartboost.heliumsdk.impl

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The vuid requests' switches and their signature. The signing key and scheme are not in the tree:
 * this signs with HMAC-SHA256 under the key of the system property "vuid.sign.key" (a guess); with no
 * key set, it signs nothing ("").
 */
object FeatureFlags {
    @JvmField
    var enabled = true

    @JvmField
    var useAlternateKey = false

    @JvmField
    var verbose = false

    fun setVerbose(verbose: Boolean) {
        this.verbose = verbose
    }

    /** Base64 of HMAC-SHA256 over the method, content MD5, content type, URL and body, one a line. */
    fun sign(method: String, contentMd5: String, contentType: String, url: String, body: String): String {
        val key = System.getProperty("vuid.sign.key", "")
        if (key.isEmpty()) return ""
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        val text = listOf(method.uppercase(), contentMd5, contentType, url, body).joinToString("\n")
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
