package com.chartboost.heliumsdk.impl

internal fun HttpMessageBuilder.putIfNotNull(key: String, value: Any?) {
    value?.let { params.put(key, value.toString()) }
}
