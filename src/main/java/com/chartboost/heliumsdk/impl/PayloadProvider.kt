/*
 * Supplies request body content as a Ktor OutgoingContent.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.http.content.OutgoingContent

internal interface PayloadProvider {
    public fun getPayload(): OutgoingContent
}
