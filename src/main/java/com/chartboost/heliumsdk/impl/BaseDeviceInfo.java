package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

/** Base of the device snapshots. */
public class BaseDeviceInfo implements Serializable {
}
