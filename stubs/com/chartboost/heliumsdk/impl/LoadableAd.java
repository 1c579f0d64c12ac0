// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): a type only.
package com.chartboost.heliumsdk.impl;

public class LoadableAd {
}
