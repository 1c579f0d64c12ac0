/*
 * Holds Charset constants for six standard encodings, resolved once at class load with
 * Charset.forName. Every Java platform must support all six, so these lookups do not throw.
 */
package com.chartboost.heliumsdk.impl;

public final class Charsets2 {
  public static final java.nio.charset.Charset US_ASCII = java.nio.charset.Charset.forName("US-ASCII");
  public static final java.nio.charset.Charset ISO_8859_1 = java.nio.charset.Charset.forName("ISO-8859-1");
  public static final java.nio.charset.Charset UTF_8 = java.nio.charset.Charset.forName("UTF-8");
  public static final java.nio.charset.Charset UTF_16BE = java.nio.charset.Charset.forName("UTF-16BE");
  public static final java.nio.charset.Charset UTF_16LE = java.nio.charset.Charset.forName("UTF-16LE");
  public static final java.nio.charset.Charset UTF_16 = java.nio.charset.Charset.forName("UTF-16");
}
