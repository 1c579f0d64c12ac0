package com.chartboost.heliumsdk.impl

/** What an [AbstractSetter] applies to. */
enum class PropertyTarget { NODE_ONLY }
