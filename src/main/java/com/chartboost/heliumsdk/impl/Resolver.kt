package com.chartboost.heliumsdk.impl

/**
 * Resolves expressions to their current values; what is resolved is handed one.
 */
interface Resolver
