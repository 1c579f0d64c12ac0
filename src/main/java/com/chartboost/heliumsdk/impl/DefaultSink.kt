/*
 * Provides a singleton NumericTypes with no members of its own, so everything comes from that
 * interface.
 */
package com.chartboost.heliumsdk.impl

object DefaultSink : NumericTypes
