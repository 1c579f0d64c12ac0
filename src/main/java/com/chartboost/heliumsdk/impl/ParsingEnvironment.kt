package com.chartboost.heliumsdk.impl

/**
 * What a template or model is parsed with: the templates that a card's `"type"` can name, and the
 * logger that optional fields report their invalid values to.
 */
interface ParsingEnvironment {
    val logger: ErrorHandler2
    val templates: TemplateProvider<Template<*>>
}
