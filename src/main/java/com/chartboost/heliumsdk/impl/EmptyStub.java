package com.chartboost.heliumsdk.impl;

/**
 * The nested ad request's information that the banner and splash views are handed by hand
 * (setRequest/getRequest). Nothing in the SDK fills it yet, so it holds no fields.
 */
public class EmptyStub {
}
