/*
 * Four levels. Their declaration order sets the ordinals, IMMEDIATE 0 through LOW 3, so compareTo
 * ranks IMMEDIATE first.
 */
package com.chartboost.heliumsdk.impl;

public enum Priority {
  IMMEDIATE,
  HIGH,
  NORMAL,
  LOW,
}
