/*
 * Empty interface that declares no methods.
 */
package com.chartboost.heliumsdk.impl;

public interface Marker2 {}
