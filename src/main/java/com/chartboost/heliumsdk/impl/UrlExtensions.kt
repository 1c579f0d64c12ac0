package com.chartboost.heliumsdk.impl

/**
 * Returns the [encoded user and password][toEncodedUserAndPassword] of this url, followed by
 * the host and port when a port other than the scheme's default is set, or by [path] otherwise.
 */
fun UrlParts.toAuthority(): String =
    buildString {
        append(this@toAuthority.toEncodedUserAndPassword())
        // A port of 0 counts as unset, and the scheme's default port stays implicit, so only a
        // non-default port is written.
        if (port != 0 && port != scheme.defaultPort) {
            append(UrlEncoder2.hostAndPort(this@toAuthority))
        } else {
            append(path)
        }
    }

/**
 * Returns the encoded user and password of this `UrlParts`.
 */
internal fun UrlParts.toEncodedUserAndPassword(): String {
    return buildString {
        UrlEncoder2.appendUserAndPassword(this, user, password)
    }
}
