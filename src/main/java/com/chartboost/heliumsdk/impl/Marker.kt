package com.chartboost.heliumsdk.impl

/**
 * Marker interface.
 */
interface Marker
