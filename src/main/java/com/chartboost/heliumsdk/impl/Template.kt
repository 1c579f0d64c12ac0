package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * A template read from JSON; [resolve] turns it into its model [T], reading what the template left
 * open (its fields' `$` links, its missing fields) from the card's [data].
 */
interface Template<T> {
    fun resolve(env: ParsingEnvironment, data: JSONObject): T
}
