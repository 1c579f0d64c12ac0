/*
 * Forwards log calls to a delegate logger that can be installed later with setDelegate. Until one
 * is set, each call goes either to NopLogger or to a QueueLogger that buffers events in the shared
 * queue, depending on the flag given to the constructor. invokeLog separately finds a public
 * log(LogRecord) method on the delegate's class by reflection and calls it. Equality and hash code
 * depend only on the logger name.
 */
package com.chartboost.heliumsdk.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

public class DelegatingLogger implements Logger3 {
    private Boolean logMethodAvailable;
    private Method logMethod;
    /**
     * Volatile so a delegate set on one thread is seen by logging calls made on other threads.
     */
    private volatile Logger3 delegate;
    private final boolean discardWhenUnset;
    private final String loggerName;
    private Queue<LogEvent> logQueue;
    private QueueLogger queueingLogger;

    public DelegatingLogger(String str, Queue<LogEvent> queue, boolean z) {
        this.loggerName = str;
        this.logQueue = queue;
        this.discardWhenUnset = z;
    }

    private Logger3 getQueueingLogger() {
        // Created on first use and then reused, so all buffered events go through one QueueLogger
        // over the same queue.
        if (this.queueingLogger == null) {
            this.queueingLogger = new QueueLogger(this, this.logQueue);
        }
        return this.queueingLogger;
    }

    public void invokeLog(LogRecord logRecord) {
        if (hasLogMethod()) {
            try {
                // Reflection failures, including an exception thrown inside the delegate's log
                // method and wrapped in InvocationTargetException, are swallowed here.
                this.logMethod.invoke(this.delegate, new Object[]{logRecord});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException unused) {
            }
        }
    }

    Logger3 resolveDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.discardWhenUnset) {
            return NopLogger.INSTANCE;
        }
        return getQueueingLogger();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this.loggerName.equals(((DelegatingLogger) obj).loggerName)) {
            return true;
        }
        return false;
    }

    public boolean hasLogMethod() {
        // The lookup result is cached after the first call, a negative result included, and is not
        // recomputed when setDelegate installs a different delegate.
        if (this.logMethodAvailable != null) {
            return this.logMethodAvailable.booleanValue();
        }
        try {
            // getMethod finds only public methods, declared or inherited, that take exactly one
            // LogRecord.
            this.logMethod = this.delegate.getClass().getMethod("log", new Class[]{LogRecord.class});
            this.logMethodAvailable = Boolean.valueOf(true);
        } catch (NoSuchMethodException unused) {
            this.logMethodAvailable = Boolean.valueOf(false);
        }
        return this.logMethodAvailable.booleanValue();
    }

    @Override
    public void trace(String str) {
        resolveDelegate().trace(str);
    }

    @Override
    public void warn(String str) {
        resolveDelegate().warn(str);
    }

    @Override
    public void logDebug(String str) {
        resolveDelegate().logDebug(str);
    }

    @Override
    public void logInfo(String str) {
        resolveDelegate().logInfo(str);
    }

    public boolean isNoOpDelegate() {
        return this.delegate instanceof NopLogger;
    }

    public void setDelegate(Logger3 logger3) {
        this.delegate = logger3;
    }

    @Override
    public String getName() {
        return this.loggerName;
    }

    @Override
    public int hashCode() {
        return this.loggerName.hashCode();
    }

    public boolean isDelegateUnset() {
        return this.delegate == null;
    }
}
