package com.chartboost.heliumsdk.impl

/** A solid background's colour (an ARGB int). */
class SolidValue(@JvmField val color: Expression<Int>)
