package com.chartboost.heliumsdk.impl

import io.ktor.http.Parameters
import io.ktor.util.StringValuesBuilder

/**
 * [StringValuesBuilder] type that produces [Parameters].
 */
internal interface ResultBuilder: StringValuesBuilder {
    override fun build(): Parameters
}
