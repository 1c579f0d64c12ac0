package com.chartboost.heliumsdk.impl

/**
 * Declares no members, so it compiles only because AdLoader3 provides every member itself.
 */
class NoOpEventSink : AdLoader3
