package com.chartboost.heliumsdk.impl

/**
 * [BaseBuilder] type that produces [BuiltResult].
 */
internal interface ResultBuilder: BaseBuilder {
    fun build(): BuiltResult
}
