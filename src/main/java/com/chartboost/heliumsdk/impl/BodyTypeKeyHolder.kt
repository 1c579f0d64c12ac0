/*
 * Holds one shared Ktor AttributeKey of TypeInfo, named "BodyTypeAttributeKey", exposed as a
 * static field.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo

/**
 * Holder for the BODY_TYPE AttributeKey
 */
internal object BodyTypeKeyHolder {
    @JvmStatic
    val bodyTypeKey = AttributeKey<TypeInfo>("BodyTypeAttributeKey")
}
