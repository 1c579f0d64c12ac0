/*
 * A single-method callback that takes an Int and can be written as a lambda.
 */
package com.chartboost.heliumsdk.impl

fun interface IntCallback {

    fun onValue(value: Int)
}
