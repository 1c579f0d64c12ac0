/*
 * Hands out one logger per name, creating it on the first request and returning the same object
 * afterwards. Every logger shares the registry's single event queue and takes the shutdown flag as
 * it stood when the logger was created.
 */
package com.chartboost.heliumsdk.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class ChannelRegistry implements AdTemplateResolver {
    boolean shutdown = false;
    final Map<String, DelegatingLogger> loggers = new HashMap<>();
    final LinkedBlockingQueue<LogEvent> eventQueue = new LinkedBlockingQueue<>();

    @Override
    public synchronized Logger3 resolve(String name) {
        DelegatingLogger logger = this.loggers.get(name);
        if (logger == null) {
            // Loggers created after markShutdown receive true, but earlier loggers keep the value
            // they were given, because a boolean is passed by value.
            logger = new DelegatingLogger(name, this.eventQueue, this.shutdown);
            this.loggers.put(name, logger);
        }

        return logger;
    }

    /**
     * Drops all cached loggers and pending events, so the next resolve for any name builds a fresh
     * logger.
     */
    public void reset() {
        this.loggers.clear();
        this.eventQueue.clear();
    }

    public LinkedBlockingQueue<LogEvent> getEventQueue() {
        return this.eventQueue;
    }

    public void markShutdown() {
        this.shutdown = true;
    }

    public List<DelegatingLogger> getLoggers() {
        // Returns a copy, so callers can iterate it without seeing later additions.
        return new ArrayList<>(this.loggers.values());
    }
}
