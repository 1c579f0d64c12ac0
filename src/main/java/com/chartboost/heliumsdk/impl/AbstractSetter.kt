package com.chartboost.heliumsdk.impl

/** A property setter: the setter method's name, and what it applies to. */
abstract class AbstractSetter<T>(val target: PropertyTarget) {
    abstract val methodName: String
}
