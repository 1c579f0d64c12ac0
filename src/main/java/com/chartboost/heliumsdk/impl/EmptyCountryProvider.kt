/*
 * Answers every country-code query with an empty, non-null string.
 */
package com.chartboost.heliumsdk.impl

internal class EmptyCountryProvider : StartResult { override fun getCountryCode(): String? = "" }
