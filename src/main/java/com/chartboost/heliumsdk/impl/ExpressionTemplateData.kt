package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** A resolved trigger ([TriggerTemplate]). */
class ExpressionTemplateData(
    @JvmField val allowEmpty: Expression<Boolean>,
    @JvmField val condition: Expression<Boolean>,
    @JvmField val labelId: Expression<String>,
    @JvmField val variable: String,
) {
    companion object {
        /** A card's trigger, read as its template resolved against the card itself. */
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = TriggerTemplate(env, json = json).resolve(env, json)
    }
}
