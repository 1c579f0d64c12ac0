/*
 * Kotlin reflection helpers: an instance check through the Java class's isInstance, and a factory
 * that builds a Ktor TypeInfo from its three arguments.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal inline fun Any.isInstanceOf(type: KClass<*>): Boolean {
    return type.java.isInstance(this)
}

internal fun createTypeInfo(
    reifiedType: Type,
    kClass: KClass<*>,
    kType: KType?
): TypeInfo = TypeInfo(
    kClass,
    reifiedType,
    kType
)
