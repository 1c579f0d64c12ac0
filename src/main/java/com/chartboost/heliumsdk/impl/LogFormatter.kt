package com.chartboost.heliumsdk.impl

/** The adapters' log prefix: an opening bracket and, optionally, what follows it. */
object LogFormatter {
    @JvmStatic
    fun bracket(open: Char, text: String = ""): StringBuilder = StringBuilder().append(open).append(text)
}
