/*
 * Abstract task that reads a cached string under its key, with an empty default and the given
 * expiration, at priority 3.
 */
package com.chartboost.heliumsdk.impl;

public abstract class GlobalConfigRequest extends BaseTask<IndexedValue<String>> {
    private String key;
    private long expiration;

    public GlobalConfigRequest(String key, long expiration) {
        this.key = key;
        this.expiration = expiration;
        setPriority(3);
    }

    /**
     * Every GlobalConfigRequest equals every other one, whatever its key or expiration.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof GlobalConfigRequest;
    }

    public IndexedValue<String> load() {
        return FileUtils2.readCached(key, "", expiration);
    }

    @Override
    public String getTaskName() {
        return "GlobalConfig";
    }
}
