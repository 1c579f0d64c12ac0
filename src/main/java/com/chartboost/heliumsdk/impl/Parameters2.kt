package com.chartboost.heliumsdk.impl

class Parameters2(values: Map<String, List<String>>) : BaseParameters(true, values), BuiltResult {
    /**
     * Prints "Parameters " followed by the built map.
     */
    override fun toString() = "Parameters ${buildMap()}"
}
