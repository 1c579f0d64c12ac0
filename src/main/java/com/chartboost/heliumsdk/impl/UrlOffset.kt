package com.chartboost.heliumsdk.impl

/**
 * A class representing a URL string with attached offset type.
 */
class UrlOffset(val url: String, val offset: OffsetType)
