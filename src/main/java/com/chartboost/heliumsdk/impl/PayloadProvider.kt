package com.chartboost.heliumsdk.impl

internal interface PayloadProvider {
    public fun getPayload(): Payload
}
