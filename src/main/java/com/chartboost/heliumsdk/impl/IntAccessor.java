/*
 * Declares getters for an offset, a limit and a count, plus a setter for an index.
 */
package com.chartboost.heliumsdk.impl;

public interface IntAccessor {
    int getOffset();

    int getLimit();

    int getCount();

    void setIndex(int index);
}
