package com.chartboost.heliumsdk.impl

enum class TextAlignment(private val value: String) {
    /**
     * Align text to the left.
     */
    LEFT("left"),

    /**
     * Align text to the center.
     */
    CENTER("center"),

    /**
     * Align text to the right.
     */
    RIGHT("right"),

    /**
     * Align text to the start.
     */
    START("start"),

    /**
     * Align text to the end.
     */
    END("end"),
    ;

    companion object {
        val parser = object : (String) -> TextAlignment? {
            override fun invoke(string: String): TextAlignment? = when (string) {
                LEFT.value -> LEFT
                CENTER.value -> CENTER
                RIGHT.value -> RIGHT
                START.value -> START
                END.value -> END
                else -> null
            }
        }
    }
}
