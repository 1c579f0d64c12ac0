package com.chartboost.heliumsdk.impl

/** A named string. */
class ResolvedNameValue(@JvmField val name: String, @JvmField val value: String)
