/*
 * Wraps a string so equality ignores case, hashing the lowercased text once at construction so
 * case variants share a hash.
 */
package com.chartboost.heliumsdk.impl

internal class CaseInsensitiveString(val content: String) {
    private val hash = content.lowercase().hashCode()

    override fun equals(other: Any?): Boolean = (other as? CaseInsensitiveString)?.let {
        it.content.equals(content, ignoreCase = true)
    } ?: false

    override fun hashCode() = hash
    override fun toString() = content
}
