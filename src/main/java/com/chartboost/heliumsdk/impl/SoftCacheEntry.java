package com.chartboost.heliumsdk.impl;

import java.lang.ref.SoftReference;

/**
 * Pairs a string key with a softly referenced cached value, which the garbage collector may clear
 * under memory pressure, after which get returns null.
 */
public class SoftCacheEntry {
   public String key;
   public SoftReference<SdkBootstrap.CachedValue> value;
}
