package com.chartboost.heliumsdk.impl

/** The result that [ResultConsumer] is handed; nothing reads it, so it declares no member. */
class ConsumerResult
