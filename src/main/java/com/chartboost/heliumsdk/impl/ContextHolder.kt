package com.chartboost.heliumsdk.impl

class ContextHolder(
    val context: PopupMenuHolder
) : TemplateDeserializer
