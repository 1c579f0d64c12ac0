/*
 * Creates a HistogramReporter by passing the given delegate straight to newHistogramReporter.
 */
package com.chartboost.heliumsdk.impl

internal object HistogramReporterProvider {

    fun createHistogramReporter(
        histogramReporterDelegate: HistogramReporterDelegate,
    ): HistogramReporter =
        newHistogramReporter(
            histogramReporterDelegate,
        )
}
