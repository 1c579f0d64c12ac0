/*
 * Four outcomes a selection attempt can report, as plain constants.
 */
package com.chartboost.heliumsdk.impl;

public enum SelectionStatus {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;
}
