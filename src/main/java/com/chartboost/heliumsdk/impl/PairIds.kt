/*
 * Reads a pair of strings as a div id (first) and a state id (second).
 */
package com.chartboost.heliumsdk.impl

fun Pair<String, String>.divId() = first
fun Pair<String, String>.stateId() = second
