package com.chartboost.heliumsdk.impl

/** The base of an ad unit's controller ([FullScreenAdLoader]); the controller holds all its state. */
abstract class FullScreenAdBase
