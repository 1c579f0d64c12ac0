package com.chartboost.heliumsdk.impl

/**
 * Marker interface without members.
 */
internal interface Contract
