// Stand-in for DivKit's input mask (DivKit is not served), the base TextValueController extends: a mask's
// pattern, decoding and passive char, the calls the controller makes (they keep only the mask data), and
// the text diff (an empty change).
package com.chartboost.heliumsdk.impl

abstract class InputMask(private var data: MaskData) {
    class MaskData(private val pattern: String, val decoding: List<Char>, private val passiveChar: Boolean) {
        fun pattern() = pattern
        fun passiveChar() = passiveChar
    }

    sealed class MaskChar {
        class Dynamic : MaskChar()
    }

    fun maskData() = data
    fun maskDecoding() = data.decoding
    fun maskChars(): List<MaskChar> = emptyList()
    fun patternFor(value: String) = data.pattern()
    fun updateMaskData(newData: MaskData, restoreValue: Boolean) {
        data = newData
    }

    fun value() = ""
    fun rawValue() = ""
    fun applyChange(diff: TextDiff, value: String): Int? = null
    fun overrideRawValue(value: String, position: Int) {}
    fun updateCursor(diff: TextDiff, passiveCount: Int?) {}
    fun cursorPositionFor(index: Int) = index
    fun setCursorPosition(position: Int) {}
    open fun setText(newValue: String, position: Int?) {}
    open fun setRawText(newRawValue: String) {}
    abstract fun onException(exception: Exception)
}

fun defaultMaskData() = InputMask.MaskData("", emptyList(), false)

class TextDiff(private val start: Int, private val added: Int, private val removed: Int) {
    fun start() = start
    fun added() = added
    fun removed() = removed

    companion object {
        fun calculate(old: String, new: String) = TextDiff(0, 0, 0)
    }
}
