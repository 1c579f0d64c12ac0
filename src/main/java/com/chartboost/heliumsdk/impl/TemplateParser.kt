package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

object TemplateParser {
    /**
     * The template [templateId] of [provider]; a template that the provider doesn't hold fails.
     */
    @Throws(ParsingException::class)
    fun <T : Template<*>> parse(provider: TemplateProvider<T>, templateId: String, json: JSONObject): T =
        provider.get(templateId) ?: throw ParsingErrors.missingTemplate(json, templateId)
}
