package com.chartboost.heliumsdk.impl;

/**
 * This interface will publish the result of the collection of signals
 * information.
 */
public interface SignalsCollectionListener {
    /**
     * This method will return the signals data of the device.
     *
     * @param signalData A string containing the signals data.
     */
    void onSignalsCollected(String signalData);
    /**
     * This method will return the error when collecting the signals
     * of the device.
     *
     * @param message A description of the error during signal collection.
     */
    void onSignalsCollectionFailed(String message);
}
