package com.chartboost.heliumsdk.impl

/**
 * A template's field: a value, a `$key` link to the card's key that holds the value, or neither
 * (then the card's own key of the field's name is read). A field absent from a template that has a
 * parent template is the parent's field.
 */
sealed class Field<T> {
    class Value<T>(@JvmField val value: T) : Field<T>()
    class Reference<T>(@JvmField val reference: String) : Field<T>()
    class Null<T> : Field<T>()
}
