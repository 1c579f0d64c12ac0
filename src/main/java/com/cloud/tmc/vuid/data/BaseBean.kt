/*
 * Wraps a typed payload with a message and a status code that defaults to -1.
 */
package com.cloud.tmc.vuid.data

data class BaseBean<T>(
    var code: Int = -1,
    val data: T? = null,
    val message: String? = ""
) {
    override fun toString(): String = "BaseBean(code=$code, data=$data, message='$message')"
}
