package com.chartboost.heliumsdk.impl;

/** The statuses that StatusInvoker hands to its method (the names are not in the tree: a guess). */
public enum StatusType {
    OK,
    ERROR
}
