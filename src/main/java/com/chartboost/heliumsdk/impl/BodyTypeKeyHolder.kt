package com.chartboost.heliumsdk.impl

/**
 * Holder for the BODY_TYPE AttributeKey
 */
internal object BodyTypeKeyHolder {
    @JvmStatic
    val bodyTypeKey = AttributeKey<BodyType>("BodyTypeAttributeKey")
}
