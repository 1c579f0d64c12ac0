package com.chartboost.heliumsdk.impl;

/** DefaultTagHolder is a {@link BaseTagProvider} instance representing the absence of any tag */
public class DefaultTagHolder extends BaseTagProvider {
    private static DefaultTagHolder INSTANCE;

    /**
     * @return A singleton instance of DefaultTagHolder
     */
    public static synchronized DefaultTagHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (DefaultTagHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DefaultTagHolder();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @return An empty String, that is "", denoting the default tag.
     */
    @Override
    public String getTag() {
        return "";
    }
}
