/*
 * Looks up a named Logger3 by delegating straight to LoggerProvider.
 */
package com.chartboost.heliumsdk.impl

fun getLogger2(name: String): Logger3 {
	return LoggerProvider.getLogger(name)
}
