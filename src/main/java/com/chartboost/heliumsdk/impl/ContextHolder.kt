/*
 * Holds a PopupMenuHolder as context and implements TemplateDeserializer.
 */
package com.chartboost.heliumsdk.impl

class ContextHolder3(
    val context: PopupMenuHolder
) : TemplateDeserializer
