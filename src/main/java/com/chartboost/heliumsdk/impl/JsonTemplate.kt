package com.chartboost.heliumsdk.impl

/**
 * Marks a class that is read from a card's or a template's JSON.
 */
interface JsonTemplate
