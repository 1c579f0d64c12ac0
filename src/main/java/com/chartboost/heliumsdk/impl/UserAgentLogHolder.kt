package com.chartboost.heliumsdk.impl

/**
 * Logger of the user agent plugin.
 */
val userAgentLogger = getLogger2("io.ktor.client.plugins.UserAgent")
