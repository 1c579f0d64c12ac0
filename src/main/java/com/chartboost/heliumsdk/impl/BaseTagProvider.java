package com.chartboost.heliumsdk.impl;

/**
 * Base of the SDK's tagged loggers: every line goes to {@link Logger2} under the tag given, or,
 * for the calls without one, under the provider's own tag.
 */
public abstract class BaseTagProvider {

    public abstract String getTag();

    public void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public void e(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public void put(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public void logError(String msg) {
        Logger2.error(getTag(), msg);
    }

    public void printError(String msg) {
        Logger2.error(getTag(), msg);
    }
}
