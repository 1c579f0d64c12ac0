package com.chartboost.heliumsdk.impl

/** The result that [Q2O6kZ] is handed; nothing reads it, so it declares no member. */
class v31
