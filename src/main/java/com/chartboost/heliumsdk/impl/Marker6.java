/*
 * Empty interface with no members; implementing it only tags a type.
 */
package com.chartboost.heliumsdk.impl;

public interface Marker6 {}
