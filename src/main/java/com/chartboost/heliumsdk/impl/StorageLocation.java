/*
 * Enum with two constants, EXTERNAL and INTERNAL, and no fields or methods.
 */
package com.chartboost.heliumsdk.impl;

public enum StorageLocation {
    EXTERNAL,
    INTERNAL
}
