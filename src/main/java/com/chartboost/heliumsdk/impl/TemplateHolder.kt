package com.chartboost.heliumsdk.impl

/**
 * Holds [templates] and [logger] for parsing object.
 */
internal class TemplateHolder(
    override val templates: TemplateProvider<Template<*>>,
    override val logger: ErrorHandler2
) : ParsingEnvironment
