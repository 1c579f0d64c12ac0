/* Stand-in for the Tex ad SDK (not served): the provider slot ITimeUtils that the app fills, with the members it implements. */
package com.texad.android.adapter;

public interface ITimeUtils {
    boolean isToday(long time);
    String millis2String(long millis);
}
