/*
 * Expression function testRegex that takes two strings and returns whether the second, compiled as
 * a pattern, occurs in the first.
 */
package com.chartboost.heliumsdk.impl

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object RegexTestFunction : BaseFunction() {
    override val name = "testRegex"
    override val parameters = listOf(
        FunctionArgument(ValueType.STRING),
        FunctionArgument(ValueType.STRING)
    )
    override val returnType = ValueType.BOOLEAN
    override val isPure = true

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val original = args[0] as String
        val regex = args[1] as String
        return try {
            // find() matches anywhere in the text, so "abc" with pattern "b" gives true; a
            // malformed pattern goes to ErrorLogger.throwError instead.
            Pattern.compile(regex).matcher(original).find()
        } catch (exception: PatternSyntaxException) {
            ErrorLogger.throwError(name, args, "Invalid regular expression.")
        }
    }
}
