/*
 * Lists three HMAC algorithms whose constant names match standard Java Mac algorithm strings.
 */
package com.chartboost.heliumsdk.impl;

public enum HmacAlgorithm {
    HmacSHA1,
    HmacSHA256,
    HmacMD5
}
