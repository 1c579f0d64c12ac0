package com.chartboost.heliumsdk.impl

/**
 * Marker interface.
 */
internal interface BridgeMarker
