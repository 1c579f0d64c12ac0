package com.chartboost.heliumsdk.impl

/** A resolved trigger ([TriggerTemplate]). */
class ExpressionTemplateData(
    @JvmField val allowEmpty: Expression<Boolean>,
    @JvmField val condition: Expression<Boolean>,
    @JvmField val labelId: Expression<String>,
    @JvmField val variable: String,
)
