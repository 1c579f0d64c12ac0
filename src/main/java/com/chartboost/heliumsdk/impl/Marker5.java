package com.chartboost.heliumsdk.impl;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface Marker5 {
}
