package com.chartboost.heliumsdk.impl;

/**
 * Marker interface without members.
 */
interface Marker3 {
}
