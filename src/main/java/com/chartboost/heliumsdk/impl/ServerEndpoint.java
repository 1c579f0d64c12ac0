package com.chartboost.heliumsdk.impl;

/** The source of SessionRequestProvider's request, posted as its text; it declares no member. */
public class ServerEndpoint {
}
