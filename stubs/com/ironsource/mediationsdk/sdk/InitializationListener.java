/* Stand-in for the ironSource LevelPlay SDK (not served): the start's answer. */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
