/*
 * Checks DivKit expression functions one at a time by calling each function object's evaluate
 * directly with an argument list, with no expression parser involved. The call extension packs its
 * varargs into that list and passes a warning callback that fails the test, so any warning counts
 * as a failure. Results are compared by value: Long for integers, Double for numbers, and colors
 * built through ColorUtils.fromInt. Error cases go through the local assertThrows, which expects
 * an EvaluableException whose message contains a given fragment, so the expected messages also fix
 * the text format of failures.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.evaluable.EvaluableException
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.time.Instant
import java.util.TimeZone

/**
 * DivKit's expression functions, each called through its own evaluate.
 */
class ExpressionFunctionsTest {
    /**
     * Any warning a function reports turns into a test failure, so each call below must either
     * succeed or throw without warning.
     */
    private val noWarning: (String) -> Unit = { fail("unexpected warning: $it") }

    /**
     * Arguments keep their Kotlin runtime types, boxed as Any, so integer literals must carry the
     * L suffix to arrive as Long; a plain 3 would arrive as an Int.
     */
    private fun BaseFunction.call(vararg args: Any) = evaluate(args.toList(), noWarning)

    /**
     * Truncating to Int keeps the 32-bit ARGB pattern of a literal above Int.MAX_VALUE: 0xFF00FF00
     * is 4278255360 as a Long and becomes -16711936 as an Int.
     */
    private fun color(argb: Long) = ColorUtils.fromInt(argb.toInt())

    @Test
    fun arithmetic() {
        assertEquals(60L, MultiplyFunction.call(3L, 4L, 5L))
        // Subtraction folds left over all arguments: 10.0 - 3.0 - 2.0 = 5.0.
        assertEquals(5.0, SubFunction.call(10.0, 3.0, 2.0))
        assertEquals(5L, SubFunction2.call(10L, 3L, 2L))
        assertEquals(1L, ModFunction.call(7L, 3L))
        assertEquals(-2L, MinFunction.call(7L, -2L, 5L))
        // Half rounds away from zero, 2.5 to 3.0, and the result stays a Double.
        assertEquals(3.0, RoundFunction.call(2.5))
        // Conversion truncates toward zero, so -2.7 gives -2 rather than the floor -3.
        assertEquals(-2L, ToIntegerFunction.call(-2.7))
    }

    @Test
    fun strings() {
        assertEquals("a b", TrimFunction.call("  a b "))
        assertEquals("a ", TrimLeftFunction.call("  a "))
        assertEquals("  a", TrimRightFunction.call("  a "))
        assertEquals(2L, IndexOfFunction.call("abc", "c"))
        // The pattern is searched for anywhere in the string: "b" is found inside "abc", while
        // "^b" anchors to the start and fails.
        assertEquals(true, RegexTestFunction.call("abc", "b"))
        assertEquals(false, RegexTestFunction.call("abc", "^b"))
        // Percent escapes are decoded: %20 becomes a space and %26 an ampersand.
        assertEquals("a b&c", DecodeUriFunction.call("a%20b%26c"))
        assertEquals("42", ToStringFunction.call(42L))
        assertEquals("3.0", ToStringFunction2.call(3.0))
        // Colors print as #AARRGGBB in upper-case hex.
        assertEquals("#FF00FF00", ToStringFunction3.call(color(0xFF00FF00)))
    }

    @Test
    fun dates() {
        // 22:59:30 on 29 Feb 2024 in UTC is 01:59:30 on 1 March at +03:00.
        val date = DateTimeValue(Instant.parse("2024-02-29T22:59:30Z").toEpochMilli(), TimeZone.getTimeZone("GMT+03:00"))
        assertEquals(2024L, YearFunction.call(date))
        // The month is read in the value's own +03:00 zone, so it is March (3), not February as in
        // UTC.
        assertEquals(3L, GetMonthFunction.call(date))
        assertEquals(59L, GetMinutesFunction.call(date))
        assertEquals(30L, GetSecondsFunction.call(date))
        // 12 hours plus one millisecond gives 12: the interval is cut down to whole hours.
        assertEquals(12L, GetIntervalTotalHoursFunction.call(12 * 3_600_000L + 1))

        // Two reads of the system clock bracket the call, so the returned timestamp must fall
        // between them; its zone must be the JVM default.
        val before = System.currentTimeMillis()
        val now = NowLocalFunction.call() as DateTimeValue
        assertTrue(now.timestampMillis in before..System.currentTimeMillis())
        assertEquals(TimeZone.getDefault(), now.timezone)
    }

    @Test
    fun storedValuesGiveTheFallbackWhenMissingOrOfAnotherType() {
        // One value of each type under its own name; the provider below returns null for any name
        // not in the map.
        val stored = mapOf("int" to 5L, "num" to 2.5, "str" to "x", "color" to color(0xFF112233))
        val provider = VariableProvider { stored[it] }

        assertEquals(5L, GetIntegerValueFunction(provider).call("int", 0L))
        // A stored value of another type gives the fallback rather than an error: "str" holds a
        // String, so 0 comes back.
        assertEquals(0L, GetIntegerValueFunction(provider).call("str", 0L))
        assertEquals(2.5, GetNumberValueFunction(provider).call("num", 0.0))
        // An integer is not widened to a number here: "int" holds 5L, yet the fallback 1.5 is
        // returned.
        assertEquals(1.5, GetNumberValueFunction(provider).call("int", 1.5))
        assertEquals("x", GetStringValueFunction(provider).call("str", "f"))
        assertEquals("f", GetStringValueFunction(provider).call("missing", "f"))
        assertEquals(color(0xFF112233), ColorValueFunction(provider).call("color", "#FF000000"))
        // The fallback arrives as a color string and is parsed: "#FF000000" gives opaque black,
        // because "num" holds a Double.
        assertEquals(color(0xFF000000), ColorValueFunction(provider).call("num", "#FF000000"))
    }

    @Test
    fun arraysAndDicts() {
        // These functions take the array or dict as an argument, so the provider only needs to
        // exist and answers null.
        val provider = VariableProvider { null }
        // Indices 0 to 4 hold an integer, a number, a color string, a dict and a string that is
        // not a color.
        val array = JSONArray("""[1, 2.5, "#FF00FF00", {"k": true}, "x"]""")

        assertEquals(1L, ArrayOptIntegerFunction(provider).call(array, 0L, 9L))
        // Index 5 is past the end, so the fallback 9 comes back.
        assertEquals(9L, ArrayOptIntegerFunction(provider).call(array, 5L, 9L))
        assertEquals(2.5, GetArrayOptNumberFunction(provider).call(array, 1L, 0.0))
        assertEquals(color(0xFF00FF00), ArrayOptColorFunction(provider).call(array, 2L, "#FF000000"))
        // "x" at index 4 does not parse as a color, so the optional form gives the fallback black.
        assertEquals(color(0xFF000000), OptColorFromArrayFunction(provider).call(array, 4L, "#FF000000"))
        assertEquals(color(0xFF00FF00), GetColorFromArrayFunction(provider).call(array, 2L))
        assertEquals(true, (GetDictFromArrayFunction(provider).call(array, 3L) as JSONObject).get("k"))
        // A negative index throws, and the message shows the call with the array serialized and
        // the index as given.
        assertThrows("[getDictFromArray([1,2.5,\"#FF00FF00\",{\"k\":true},\"x\"], -1)]") {
            GetDictFromArrayFunction(provider).call(array, -1L)
        }
        // Index 1 holds 2.5, not a color string, so the required form throws instead of falling
        // back.
        assertThrows("[getColorFromArray(") { GetColorFromArrayFunction(provider).call(array, 1L) }

        val dict = JSONObject("""{"a": {"n": 2.5, "i": 3, "b": true}}""")
        assertEquals(2.5, GetDictNumberFunction(provider).call(dict, "a", "n"))
        // An integer inside a dict is accepted as a number and widened: 3 reads as 3.0.
        assertEquals(3.0, GetDictNumberFunction(provider).call(dict, "a", "i"))
        assertThrows("Missing property \"m\"") { GetDictNumberFunction(provider).call(dict, "a", "m") }
        assertEquals(true, GetOptBooleanFromDictFunction(provider).call(false, dict, "a", "b"))
        // The first argument is the fallback: "m" is missing, so true comes back.
        assertEquals(true, GetOptBooleanFromDictFunction(provider).call(true, dict, "a", "m"))
    }

    @Test
    fun errorsNameTheCall() {
        // Messages have the form "Failed to evaluate [name(args)]." followed by a reason, with the
        // arguments printed as given.
        assertThrows("Failed to evaluate [mod(1, 0)]. Division by zero is not supported.") { ModFunction.call(1L, 0L) }
        assertThrows("Failed to evaluate [testRegex(abc, [)]. Invalid regular expression.") {
            RegexTestFunction.call("abc", "[")
        }
        assertThrows("Failed to evaluate [getIntervalTotalHours(-5)].") { GetIntervalTotalHoursFunction.call(-5L) }
        // 1e30 is far above Long's range, so it cannot become an integer.
        assertThrows("Failed to evaluate [toInteger(1.0E30)].") { ToIntegerFunction.call(1e30) }
        // min needs at least one argument.
        assertThrows("Failed to evaluate [min()].") { MinFunction.call() }
    }

    @Test
    fun subscriptions() {
        // A ListValue resolves to the list it holds, and observing it returns the shared no-op
        // subscription without ever invoking the callback.
        val list = ListValue(listOf(1, 2))
        val resolver = object : Resolver {}
        assertEquals(listOf(1, 2), list.resolve(resolver))
        assertSame(Subscription.NO_OP, list.observe(resolver) { fail() })

        var closed = 0
        val subscriber = object : ExpressionSubscriber {
            override val subscriptions = mutableListOf<Subscription>()
        }
        // Adding NO_OP leaves the list unchanged: after two additions the size is 1.
        subscriber.addSubscription(Subscription.NO_OP)
        subscriber.addSubscription(object : Subscription {
            override fun close() {
                closed++
            }
        })
        assertEquals(1, subscriber.subscriptions.size)
        // Clearing closes each held subscription once and then empties the list.
        subscriber.clearSubscriptions()
        assertEquals(1, closed)
        assertTrue(subscriber.subscriptions.isEmpty())
    }

    /**
     * Returns as soon as the expected exception arrives; any other exception type propagates and
     * fails the test, and no exception at all reaches fail.
     */
    private fun assertThrows(messagePart: String, call: () -> Unit) {
        try {
            call()
        } catch (e: EvaluableException) {
            assertTrue(e.message, e.message!!.contains(messagePart))
            return
        }
        fail("no EvaluableException")
    }
}
