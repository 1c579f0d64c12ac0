/*
 * Holds the string key constant named for the current currency.
 */
package com.quiz.lesad.questionking

object Constant {
    const val KEY_CURRENT_CURRENCY="key_current_currency"

}
