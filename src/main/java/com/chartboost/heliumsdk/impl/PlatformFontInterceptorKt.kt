package com.chartboost.heliumsdk.impl

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

/**
 *
 * 这是一个适配器调用。 这里不需要对fontFamily进行修改。
 */
internal fun PlatformResolveInterceptor.resolveFontFamily(
    fontFamily: FontFamily?
) = fontFamily

/**
 * @see [resolveFontFamily]
 */
internal fun PlatformResolveInterceptor.resolveFontStyle(
    fontStyle: FontStyle
) = fontStyle

/**
 * @see [resolveFontFamily]
 */
internal fun PlatformResolveInterceptor.resolveFontSynthesis(
    fontSynthesis: FontSynthesis
) = fontSynthesis

/**
 * @see [resolveFontFamily]
 */
internal fun PlatformResolveInterceptor.resolveFontWeight(
    fontWeight: FontWeight
) = fontWeight
