/*
 * Maps error and warning counts and texts to an icon, message and count label, with combined forms
 * when both counts are above zero.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.R

data class ErrorViewModel(
    val showDetails: Boolean = false,
    val errorCount: Int = 0,
    val warningCount: Int = 0,
    val errorDetails: String = "",
    val warningDetails: String = "",
) {
    fun getIconRes(): Int {
        return when {
            // Errors alone and no issues at all fall to the same else icon.
            warningCount > 0 && errorCount > 0 -> R.drawable.k387Zyr
            warningCount > 0 -> R.drawable.r4Kc
            else -> R.drawable.Oj
        }
    }

    fun getMessage(): String {
        return when {
            // Error text comes first, separated from warnings by a blank line.
            errorCount > 0 && warningCount > 0 -> "$errorDetails\n\n$warningDetails"
            warningCount > 0 -> warningDetails
            else -> errorDetails
        }
    }

    fun getCountLabel(): String {
        return when {
            // For example, 3 errors and 2 warnings give "3/2".
            errorCount > 0 && warningCount > 0 -> "$errorCount/$warningCount"
            warningCount > 0 -> "$warningCount"
            errorCount > 0 -> "$errorCount"
            else -> ""
        }
    }
}
