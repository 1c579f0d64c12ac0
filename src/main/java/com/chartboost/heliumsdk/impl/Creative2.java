package com.chartboost.heliumsdk.impl;

/** The source of ConfigRequestProvider's request, posted as its text; it declares no member. */
public class Creative2 {
}
