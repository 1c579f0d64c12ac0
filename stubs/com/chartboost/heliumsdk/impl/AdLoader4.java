// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): a loader's type and its listener's.
package com.chartboost.heliumsdk.impl;

public class AdLoader4 {
    public interface AdLoadListener2 {
    }
}
