package com.chartboost.heliumsdk.impl;

/**
 * A logger that discards every message.
 */
public class NopLogger extends BaseLogger {

    public static final NopLogger INSTANCE = new NopLogger();

    protected NopLogger() {}

    /**
     * Return the name of this logger.
     * @return the name of this logger
     */
    @Override
    public String getName() {
        return "NOP";
    }

    @Override
    public final void trace(String msg) {
        // NOP
    }

    @Override
    public final void warn(String msg) {
        // NOP
    }

    @Override
    public final void info(String msg) {
        // NOP
    }

    @Override
    public final void debug(String msg) {
        // NOP
    }
}
