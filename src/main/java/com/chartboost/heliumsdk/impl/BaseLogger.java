package com.chartboost.heliumsdk.impl;

/**
 * Base of loggers written with info and debug: Logger3's logInfo and logDebug go to them.
 */
public abstract class BaseLogger extends BaseSerializable {

    public abstract void info(String msg);

    public abstract void debug(String msg);

    @Override
    public void logInfo(String msg) {
        info(msg);
    }

    @Override
    public void logDebug(String msg) {
        debug(msg);
    }
}
