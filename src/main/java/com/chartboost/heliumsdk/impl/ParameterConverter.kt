package com.chartboost.heliumsdk.impl

internal object ParameterConverter {
    private fun copyEncodedParams(
        builder: BaseBuilder,
        source: BaseBuilder,
    ) {
        for (key: String in source.names()) {
            val encodedKey: String = UrlEncoder.decodeComponent(key)
            val encodedValues: MutableList<String> = ArrayList()
            for (v: String in source.getAll(key) ?: emptyList()) {
                encodedValues.add(UrlEncoder.decodeComponent(v, plusIsSpace = true))
            }
            builder.appendAll(encodedKey, encodedValues)
        }
    }

    private fun copyFormParams(
        builder: BaseBuilder,
        source: HeaderMultimap,
    ) {
        for (key: String in source.names()) {
            val encodedKey: String = UrlEncoder.encodeParameter(key)
            val encodedValues: MutableList<String> = ArrayList()
            for (v: String in source.getAll(key) ?: emptyList()) {
                encodedValues.add(UrlEncoder.encodeParameterValue(v))
            }
            builder.appendAll(encodedKey, encodedValues)
        }
    }

    fun formBody(source: HeaderMultimap): ResultBuilder =
        create().also { copyFormParams(it, source) }

    fun encodedBody(source: BaseBuilder): BuiltResult =
        create().apply { copyEncodedParams(this, source) }.build()

    fun addParams(
        builder: BaseBuilder,
        source: HeaderMultimap,
    ) {
        return copyFormParams(builder, source)
    }
}
