package com.chartboost.heliumsdk.impl

/** A type that provides text via the `getText()` function. */
interface TextProvider {
    /**
     * Return the text represented by the object.
     * @return The text.
     */
    fun getText(): String
}
