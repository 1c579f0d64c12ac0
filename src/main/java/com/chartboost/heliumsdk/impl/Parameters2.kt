/*
 * Ktor Parameters backed by the given map; passing true to StringValuesImpl makes name lookups
 * case-insensitive.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.http.Parameters
import io.ktor.util.StringValuesImpl

class Parameters2(values: Map<String, List<String>>) : StringValuesImpl(true, values), Parameters {
    /**
     * Prints "Parameters " followed by the entries.
     */
    override fun toString() = "Parameters ${entries()}"
}
