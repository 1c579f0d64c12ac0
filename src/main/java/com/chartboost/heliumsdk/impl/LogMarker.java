package com.chartboost.heliumsdk.impl;

/**
 * Marks a log call for filtering; it has no members of its own.
 */
public interface LogMarker {
}
