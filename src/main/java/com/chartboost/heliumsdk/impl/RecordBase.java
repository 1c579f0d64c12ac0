/*
 * Abstract holder of four public long fields, with no methods of its own.
 */
package com.chartboost.heliumsdk.impl;

public abstract class RecordBase {
  public long offset;
  public long size;
  public long length;
  public long capacity;
}
