package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

/**
 * Provides instances of {@link AppInfo}
 */
public final class ItemProvider implements Factory<AppInfo> {

    public static AppInfo createItem() {
        return new AppInfo();
    }

    /**
     * @return New {@link AppInfo} instance
     */
    @Override
    public AppInfo get() {
        return createItem();
    }

    /**
     * @return Instance of {@link ItemProvider}
     */
    public static ItemProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ItemProvider INSTANCE = new ItemProvider();
    }
}
