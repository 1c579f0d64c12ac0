/*
 * Receives one ConsumerResult; as a fun interface, a lambda can implement it.
 */
package com.chartboost.heliumsdk.impl

fun interface ResultConsumer {
    fun accept(result: ConsumerResult)
}
