/*
 * Closeable handle for a subscription, where NO_OP's close only delegates to CloseAction.close().
 */
package com.chartboost.heliumsdk.impl

import java.io.Closeable

interface Subscription : AutoCloseable, Closeable {

  override fun close(): Unit

  companion object {

    @JvmField
    val NO_OP: Subscription = object : Subscription {
      override fun close() {
        CloseAction.close()
      }
    }
  }
}
