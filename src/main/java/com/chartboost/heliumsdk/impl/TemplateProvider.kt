/*
 * Looks up templates by id and parses new ones from JSON through TemplateParser. Factories build a
 * provider that finds nothing and one backed by a map.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

interface TemplateProvider<T : Template<*>> {
    operator fun get(templateId: String): T?

    @Throws(ParsingException::class)
    fun parse(templateId: String, json: JSONObject): T {
        return TemplateParser.parse(this, templateId, json)
    }

    companion object Factory {
        fun <T: Template<*>> empty(): TemplateProvider<T> = object : TemplateProvider<T> {
            override fun get(templateId: String): T? = null
        }

        fun <T : Template<*>> fromMap(map: Map<String, T>): TemplateProvider<T> {
            return object : TemplateProvider<T> {
                /**
                 * The map reference itself is read on each lookup.
                 */
                override fun get(templateId: String): T? = map[templateId]
            }
        }
    }
}
