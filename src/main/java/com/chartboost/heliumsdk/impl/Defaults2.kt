/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.chartboost.heliumsdk.impl

object Defaults2
