/*
 * Declares no members, so implementing it adds only a type.
 */
package com.chartboost.heliumsdk.impl;

public interface Marker7 {}
