package com.chartboost.heliumsdk.impl;

/** The web app that a WebAppInterface's hooks are called for. */
public interface WebAppContext {
}
