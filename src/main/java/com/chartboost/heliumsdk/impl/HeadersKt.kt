package com.chartboost.heliumsdk.impl

/**
 * Emits one pair per value, e.g. {"A": ["1","2"]} gives [("A","1"), ("A","2")]. A key with an
 * empty list emits nothing.
 */
fun HeaderMultimap.toPairList(): List<Pair<String, String>> = map().flatMap { (k,v) -> v.map { k to it } }

/**
 * Adds every entry of [builder] to this builder and returns this builder.
 */
@JvmName("appendHeaders")
fun HeaderAgent.appendHeaders(builder: HeaderAgent) = apply {
	builder.map().forEach { (k,v) -> add(k,v) }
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
 * For example, seed 1 gives 31 + first.hashCode().
 */
private fun hashWithSeed(
	first: Set<Map.Entry<String, List<String>>>,
	second: Int
) = second * 31 + first.hashCode()

/**
 * Set equality ignores entry order, but each value list must match in order.
 */
private fun entriesEqual(
	first: Set<Map.Entry<String, List<String>>>,
	second: Set<Map.Entry<String, List<String>>>
)= first == second
