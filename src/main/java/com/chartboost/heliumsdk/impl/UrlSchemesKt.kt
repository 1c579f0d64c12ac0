package com.chartboost.heliumsdk.impl

import io.ktor.http.Url

/**
 * Returns `true` if this URL uses a secure scheme, or `false` otherwise.
 *
 * | Scheme  | Secure |
 * | ------- | ------ |
 * | http    |    ✗   |
 * | https   |    ✓   |
 * | ws      |    ✗   |
 * | wss     |    ✓   |
 */
val Url.isSecure: Boolean get() = when (protocol.name) {
	"https", "wss" -> true
	else -> false
}

/**
 * Returns `true` if this URL uses one of the WebSocket schemes, or `false` otherwise.
 *
 * | Scheme  | WebSocket |
 * | ------- | --------- |
 * | http    |    ✗      |
 * | https   |    ✗      |
 * | ws      |    ✓      |
 * | wss     |    ✓      |
 */
val Url.isWebSocket: Boolean get() = when (protocol.name) {
	"ws", "wss" -> true
	else -> false
}
