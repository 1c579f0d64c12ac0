package com.chartboost.heliumsdk.impl;

/** What a dagger factory here builds; nothing reads it, so it declares no member. */
public class PkComponent {
}
