package com.chartboost.heliumsdk.impl

/**
 * The default that [DefaultProvider.getDefault] hands out (none is set: it answers null). Its callers use no member.
 */
interface DefaultValue
