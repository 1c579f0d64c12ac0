/*
 * Holds a click-through URL with the tracking URLs that go with it.
 */
package com.chartboost.heliumsdk.impl

class ClickData(val clickThroughUrl: String, val clickTrackingUrlList: List<String>)
