package com.chartboost.heliumsdk.impl

/**
 * Returns a throwable created from this one with the given [cause] and this throwable's stack trace,
 * or this throwable itself when [cause] is null, is already its cause, or no such throwable can be created.
 */
fun Throwable.withCause(cause: Throwable?): Throwable {
  if (cause == null || this.cause == cause) {
    return this
  }
  val result = ExceptionFactory.createWithCause(this, cause) ?: return this
  result.setStackTrace(getStackTrace())
  return result
}
