package com.chartboost.heliumsdk.impl

/**
 * A marker for holders of numeric operations; it declares no members.
 */
interface NumericTypes
