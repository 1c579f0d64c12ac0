package com.chartboost.heliumsdk.impl

/** The common type of the listeners that an adapter reports an ad's life to. */
interface AdLifecycleListener
