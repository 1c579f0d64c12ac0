package com.chartboost.heliumsdk.impl

/** The temporary cache of cards' states: the same store as [ContextHolder2], kept per holder. */
class AppInfo : ContextHolder2()
