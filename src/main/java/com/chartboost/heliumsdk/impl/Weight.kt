package com.chartboost.heliumsdk.impl

/** A positive weight, or null where none (or an invalid one) was given. */
class Weight(@JvmField val weight: Expression<Double>?)
