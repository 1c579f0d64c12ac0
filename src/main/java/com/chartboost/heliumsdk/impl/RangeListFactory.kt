/*
 * Reads a list of RangeItem entries stored under a key of a JSON object. Each entry is built with
 * RangeItem's CREATOR, and JsonParser2.readList checks the whole list with RANGE_LIST_VALIDATOR.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal object RangeListFactory :
    Function3<String, JSONObject, ParsingEnvironment, List<RangeItem>?> {
    override operator fun invoke(
        key: String,
        json: JSONObject,
        env: ParsingEnvironment
    ): List<RangeItem>? {
        return JsonParser2.readList(
            json,
            key,
            RangeItem.RangeItemParser.CREATOR,
            ParserProvider.RANGE_LIST_VALIDATOR,
            env.logger,
            env
        )
    }
}
