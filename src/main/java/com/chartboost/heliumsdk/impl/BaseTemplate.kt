/*
 * Empty sealed marker type, so every implementation must share its module and package.
 */
package com.chartboost.heliumsdk.impl

sealed interface BaseTemplate
