/*
 * Declares an interface with no members, which types can implement as a marker.
 */
package com.chartboost.heliumsdk.impl;

public interface MarkerInterface {}
