package com.chartboost.heliumsdk.impl;

/** The methods of athena's HTTP requests. */
public enum HttpMethod {
    GET, POST
}
