package com.chartboost.heliumsdk.impl;

/** The methods of athena's HTTP requests. (Named apart from ktor's HttpMethod, which the ktor files also call RequestMethod.) */
public enum AthenaHttpMethod {
    GET, POST
}
