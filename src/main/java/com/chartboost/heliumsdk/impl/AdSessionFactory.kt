/*
 * Stateless singleton factory whose every invocation returns a new AdSession.
 */
package com.chartboost.heliumsdk.impl

internal object AdSessionFactory: () -> AdSession {
  override operator fun invoke() = AdSession()
}
