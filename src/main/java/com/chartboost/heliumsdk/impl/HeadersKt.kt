/*
 * Helpers for multi-valued string maps: flattening them to pairs, merging builders, and comparing
 * or hashing entry sets.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilder

/**
 * Each value becomes its own pair: a key with values [a, b] yields (k, a) and (k, b), and a key
 * with no values yields nothing.
 */
fun StringValues.toPairList(): List<Pair<String, String>> = entries().flatMap { (k,v) -> v.map { k to it } }

/**
 * Adds every entry of [builder] to this builder and returns this builder.
 */
@JvmName("appendHeaders")
fun StringValuesBuilder.appendHeaders(builder: StringValuesBuilder) = apply {
	builder.entries().forEach { (k,v) -> appendAll(k,v) }
}

fun headersEqual(
	first: Set<Map.Entry<String, List<String>>>,
	second: Set<Map.Entry<String, List<String>>>
)= entriesEqual(first, second)

fun headersHashCode(
	first: Set<Map.Entry<String, List<String>>>,
	second: Int
) =  hashWithSeed(first, second)

/**
 * With seed 1 and entry-set hash h, the result is 31 + h.
 */
private fun hashWithSeed(
	first: Set<Map.Entry<String, List<String>>>,
	second: Int
) = second * 31 + first.hashCode()

private fun entriesEqual(
	first: Set<Map.Entry<String, List<String>>>,
	second: Set<Map.Entry<String, List<String>>>
)= first == second
