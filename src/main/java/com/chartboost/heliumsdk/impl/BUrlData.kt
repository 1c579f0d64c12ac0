package com.chartboost.heliumsdk.impl

/**
 * Stores adm notify burl data.
 *
 * @property burl the adm notify burl.
 * @property price the bid price associated to the burl request.
 */
class BUrlData(
    val burl: String,
    val price: Float?,
)
