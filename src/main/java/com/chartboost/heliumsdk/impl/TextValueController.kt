package com.chartboost.heliumsdk.impl

/**
 * Input mask whose pattern is derived from the entered raw value.
 */
internal class TextValueController(
    private val onError: (Exception) -> Unit
) : InputMask(defaultMaskData()) {

    /**
     * Stops right after the dynamicDestination-th dynamic char. For example, with "+7 (99" and
     * destination 2, idx ends at 6. A destination of 0 puts the cursor at the start, and one
     * beyond the dynamic count puts it at the end.
     */
    private fun moveToPosition(dynamicDestination: Int) {
        // Move the cursor past the given number of dynamic mask characters.
        var idx = 0
        var raw = 0
        while (idx < maskChars().size && raw < dynamicDestination) {
            if (maskChars()[idx++] is InputMask.MaskChar.Dynamic) raw += 1
        }
        setCursorPosition(cursorPositionFor(idx))
    }

    private fun applyPattern(newMask: String) {
        val newPattern = InputMask.MaskData(
            newMask,
            maskDecoding(),
            maskData().passiveChar(),
        )
        updateMaskData(newPattern, false)
    }

    /**
     * Null means the pattern is unchanged, so callers skip re-applying it.
     */
    private fun sanitize(newValue: String): String? {
        val newMask = patternFor(newValue)
        return newMask.takeIf { it != maskData().pattern() }
    }

    /**
     * Unwraps the provided value and sets the internal state.
     *
     * If the value requires another pattern, the pattern is applied and the cursor
     * moves to the position after the last change.
     *
     * @param newValue the internal representation
     * @param position index of the cursor with respect to the new value
     *
     */
    override fun setText(newValue: String,  position: Int? ) {
        var changedPos = TextDiff.calculate(value(), newValue)
        // The given position is after the change, so subtracting the added count yields the start.
        // For example, position 5 with 2 added gives 3, clamped at 0.
        if (position != null) {
            changedPos = TextDiff(
                (position - changedPos.added()).coerceAtLeast(0),
                changedPos.added(),
                changedPos.removed(),
            )
        }
        // The raw value is captured before applyChange so the edit can be measured once the
        // pattern changes.
        val oldText = rawValue()
        val oldPassive = applyChange(changedPos, newValue)
        val newMask = rawValue()

        val newPattern = sanitize(newMask)

        if (newPattern != null) {
            applyPattern(newPattern)
            overrideRawValue(newMask, 0)
            val renderedChange = TextDiff.calculate(oldText, newMask)
            // Raw "12" becoming "123" gives start 2 plus 1 added, so the cursor goes after the
            // third dynamic char.
            val finalPosition = renderedChange.start() + renderedChange.added()
            moveToPosition(finalPosition)
        } else {
            updateCursor(changedPos, oldPassive)
        }
    }

    /**
     * Unwraps a masked value and sets the internal state.
     *
     * @param newRawValue the masked value.
     */
    override fun setRawText(newRawValue: String) {
        // The pattern is switched first so that super parses the text against the matching mask.
        applyRawValue(newRawValue)
        super.setRawText(newRawValue)
    }

    private fun applyRawValue(rawValue: String): Unit? {
        val newPattern = sanitize(newValue = rawValue)
        return if (newPattern != null) {
            applyPattern(newMask = newPattern)
        } else {
            null
        }
    }

    override fun onException(exception: Exception) {
        onError(exception)
    }
}
