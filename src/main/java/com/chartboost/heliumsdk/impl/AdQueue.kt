package com.chartboost.heliumsdk.impl

/** One format's queue of ads in AdQueues. Nothing adds to it or reads it yet, so it has no members. */
class AdQueue<T>
