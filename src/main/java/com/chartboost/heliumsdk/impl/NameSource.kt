/*
 * Sealed base for sources that each must supply a name.
 */
package com.chartboost.heliumsdk.impl

internal sealed class NameSource {
    abstract val name: String
}
