/*
 * Names three match modes; the enum holds no behaviour of its own.
 */
package com.chartboost.heliumsdk.impl

/**
 * 匹配模式
 */

enum class MatchMode {

    /**
     * 完全匹配模式
     */
    EXACT,

    /**
     * 非完全匹配模式
     */
    INEXACT,

    AUTOMATIC
}
