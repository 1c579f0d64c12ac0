package com.chartboost.heliumsdk.impl

/** A positive number. */
class ResolvedDouble(@JvmField val value: Expression<Double>)
