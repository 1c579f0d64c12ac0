package com.chartboost.heliumsdk.impl

import androidx.collection.ArrayMap

/** A card's state: its root state id and its blocks' states. */
class StateEntry(val stateId: Long, val blockStates: MutableMap<String, String> = ArrayMap())
