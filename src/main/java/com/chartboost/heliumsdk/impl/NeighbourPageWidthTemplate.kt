/*
 * Builds a template from a JSON object by reading its "neighbour_page_width" key through
 * JsonParser2 with PageWidth.CREATOR. The parsing environment's logger is passed along. CREATOR
 * exposes fromJson as a function value.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal open class NeighbourPageWidthTemplate(
    @JvmField val neighbourPageWidth: PageWidth
) : JsonTemplate {
    companion object {
        private val CREATOR: (ParsingEnvironment, JSONObject) -> NeighbourPageWidthTemplate =
            { env, json ->
                fromJson(env, json)
            }

        @JvmStatic
        @JvmName("fromJson")
        fun fromJson(env: ParsingEnvironment, json: JSONObject): NeighbourPageWidthTemplate {
            val logger = env.logger
            val neighbourPageWidth = JsonParser2.read(json, "neighbour_page_width", PageWidth.CREATOR, logger, env)
            return NeighbourPageWidthTemplate(neighbourPageWidth)
        }
    }
}
