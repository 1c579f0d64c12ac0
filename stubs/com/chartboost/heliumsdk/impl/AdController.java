// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): the mediated banner adapter's type and its listener's.
package com.chartboost.heliumsdk.impl;

public class AdController {
    public interface Listener {
    }
}
