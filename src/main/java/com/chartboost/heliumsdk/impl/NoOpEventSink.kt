package com.chartboost.heliumsdk.impl

/**
 * Declares no members: AdLoader provides every member itself (never loaded; a load does nothing).
 */
class NoOpEventSink : AdLoader
