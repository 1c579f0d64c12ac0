/*
 * Declares no members, so implementing it adds no methods or obligations.
 */
package com.chartboost.heliumsdk.impl;

public interface Marker4 {
}
