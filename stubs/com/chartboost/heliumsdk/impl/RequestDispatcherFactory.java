package com.chartboost.heliumsdk.impl;

/**
 * Stand-in for the network layer's dispatcher factory (outside code, not in the tree): its
 * dispatcher sends nothing, so no submitted request is answered.
 */
public final class RequestDispatcherFactory {
    public static RequestDispatcher createDispatcher() {
        return entry -> { };
    }
}
