package com.chartboost.heliumsdk.impl

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A utility class that can be used as a var delegate
 * if the set value is only referenced weakly
 */
internal class WeakReferenceProperty<T>(obj : T?) : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = obj?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
