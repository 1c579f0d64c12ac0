/*
 * Billing product kinds: in-app, subscription, or UNKNOWN for anything else.
 */
package com.chartboost.heliumsdk.impl;

public enum ProductType {
    INAPP,
    SUBS,
    UNKNOWN
}
