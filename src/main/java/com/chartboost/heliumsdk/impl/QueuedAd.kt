package com.chartboost.heliumsdk.impl

/** A banner or app-open ad in its AdQueue. Nothing reads one yet, so it holds no fields. */
class QueuedAd
