package com.chartboost.heliumsdk.impl;

/** A reporter of the RTM service, such as {@link MetricaReporter}. */
public interface Reporter {
}
