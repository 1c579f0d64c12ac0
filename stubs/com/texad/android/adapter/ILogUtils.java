/* Stand-in for the Tex ad SDK (not served): the provider slot ILogUtils that the app fills, with the members it implements. */
package com.texad.android.adapter;

public interface ILogUtils {
    boolean isLog();
    void d(String tag, String msg);
    void i(String tag, String msg);
    void e(String tag, String msg);
}
