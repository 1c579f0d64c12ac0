package com.chartboost.heliumsdk.impl

import io.ktor.http.URLBuilder

/**
 * Returns the [encoded user and password][toEncodedUserAndPassword] of this url, followed by
 * the host and port when a port other than the scheme's default is set, or by the host alone otherwise.
 */
fun URLBuilder.toAuthority(): String =
    buildString {
        append(this@toAuthority.toEncodedUserAndPassword())
        // A port of 0 counts as unset, and the scheme's default port stays implicit, so only a
        // non-default port is written.
        if (port != 0 && port != protocol.defaultPort) {
            append("$host:$port")
        } else {
            append(host)
        }
    }

/**
 * Returns the encoded user and password of this `URLBuilder`.
 */
internal fun URLBuilder.toEncodedUserAndPassword(): String {
    return buildString {
        val user = encodedUser ?: return@buildString
        append(user)
        encodedPassword?.let { append(':').append(it) }
        append('@')
    }
}
