/*
 * Runs DivKit's parsing and state pieces on plain JUnit, with no view and no Robolectric. Most
 * tests build a TemplateHolder through env() from a name-to-template map and an error handler,
 * parse card JSON, resolve the result against that same JSON, and evaluate values through an empty
 * Resolver. Errors are checked in two ways: what is thrown as a ParsingException with its reason,
 * and what is passed to the handler. The store, executor, validator and transition tests each
 * build fresh instances and share no state with one another.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.internal.parser.CyclicDependencyException
import com.yandex.div.json.ParsingException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * DivKit's pieces without a view: templates into models, parse errors, the template graph, card
 * state, the serial executor, the grid validator, transition changes.
 */
class DivKitPiecesTest {
    /**
     * Overrides nothing; it is passed wherever a test evaluates an expression.
     */
    private val resolver = object : Resolver {}

    /**
     * Defaults to no templates and DefaultErrorHandler; tests pass a logger when they need to see
     * what gets reported.
     */
    private fun env(templates: Map<String, Template<*>> = emptyMap(), logger: ErrorHandler2 = DefaultErrorHandler) =
        TemplateHolder(TemplateProvider.fromMap(templates), logger)

    @Test
    fun templateIntoModel() {
        // With no templates, the two backgrounds below are parsed from JSON without any name
        // lookup; env then offers them by name.
        val base = env()
        // The escaped key is "$color", which links the template's color to whatever the card puts
        // under bg_color.
        val env = env(mapOf(
            "red_bg" to DivBackground2.fromJson(base, json = JSONObject("""{"type":"solid","color":"#FFFF0000"}""")),
            "linked_bg" to DivBackground2.fromJson(base, json = JSONObject("""{"type":"solid","${'$'}color":"bg_color"}""")),
        ))
        fun color(card: String): Int {
            val json = JSONObject(card)
            // The card names a template through its type, and resolving against the card JSON lets
            // card values override or fill the template's.
            val background = DivBackground2.fromJson(env, json = json).resolve(env, json) as Background.Solid
            return background.value.color.evaluate(resolver)
        }
        // Traced: red_bg alone gives the template's red, a card color of #FF00FF00 wins over it,
        // and linked_bg takes #FF0000FF from the card's bg_color.
        assertEquals(0xFFFF0000.toInt(), color("""{"type":"red_bg"}"""))
        assertEquals(0xFF00FF00.toInt(), color("""{"type":"red_bg","color":"#FF00FF00"}"""))
        assertEquals(0xFF0000FF.toInt(), color("""{"type":"linked_bg","bg_color":"#FF0000FF"}"""))
        // the linked key missing from the card, a colour of another form, an unknown type
        assertEquals(ParsingErrorType.MISSING_VALUE, assertThrows(ParsingException::class.java) { color("""{"type":"linked_bg"}""") }.reason)
        // "red" is not a hex colour, so the reason is INVALID_VALUE rather than a missing value.
        assertEquals(ParsingErrorType.INVALID_VALUE, assertThrows(ParsingException::class.java) { color("""{"type":"solid","color":"red"}""") }.reason)
        // blue_bg is neither a built-in type nor a key in the map, so parsing fails in fromJson
        // itself.
        assertThrows(ParsingException::class.java) { DivBackground2.fromJson(env, json = JSONObject("""{"type":"blue_bg"}""")) }

        val json = JSONObject("""{"condition":true,"label_id":"label","variable":"name"}""")
        val trigger = TriggerTemplate(env, json = json).resolve(env, json)
        // allow_empty is absent from the JSON and evaluates to false.
        assertFalse(trigger.allowEmpty.evaluate(resolver))
        assertTrue(trigger.condition.evaluate(resolver))
        assertEquals("name", trigger.variable)
    }

    @Test
    fun parseErrors() {
        val reported = mutableListOf<Exception>()
        // The wrapper keeps each error and still passes it on to the logger, as the final
        // assertion compares.
        val env = ErrorCollectingOrigin(env(logger = ErrorHandler2 { reported += it }))
        val json = JSONObject("""{"weight":-1}""")
        // A weight of -1 is rejected: the resolved weight is null and two INVALID_VALUE errors are
        // recorded for that one value.
        assertNull(WeightTemplate(env, json = json).resolve(env, json).weight)
        assertEquals(2, env.getErrors().size)
        assertTrue(env.getErrors().all { (it as ParsingException).reason == ParsingErrorType.INVALID_VALUE })
        assertEquals(env.getErrors(), reported)

        // Asking for an id that has no template throws MISSING_TEMPLATE instead of reporting it.
        val missing = assertThrows(ParsingException::class.java) { env.templates.parse("card", JSONObject()) }
        assertEquals(ParsingErrorType.MISSING_TEMPLATE, missing.reason)
    }

    @Test
    fun templateGraph() {
        val templates = JSONObject(
            """{"card":{"type":"container","items":[{"type":"title"}],"background":{"type":"red_bg"}},
               "title":{"type":"text"},"red_bg":{"type":"solid"}}"""
        )
        // Each template id maps to the template names used as a type anywhere inside it, nested
        // items and background included; built-in types such as container, text and solid are not
        // listed.
        assertEquals(
            mapOf("card" to setOf("title", "red_bg"), "title" to emptySet<String>(), "red_bg" to emptySet()),
            DependencyGraphParser.parse(templates, DefaultErrorHandler, env())
        )
        val cycle = JSONObject("""{"a":{"type":"b"},"b":{"type":"a"}}""")
        val e = assertThrows(CyclicDependencyException::class.java) { DependencyGraphParser.parse(cycle, DefaultErrorHandler, env()) }
        // The message walks the cycle from its first id back to that id.
        assertEquals("a -> b -> a", e.message)
        // A template without a type cannot be placed in the graph and is thrown, not reported.
        assertThrows(ParsingException::class.java) { DependencyGraphParser.parse(JSONObject("""{"a":{}}"""), DefaultErrorHandler, env()) }

        // an invalid nested type is reported with its template's id, and left out
        val reported = mutableListOf<String>()
        val logger = object : ErrorHandler2 {
            // Any report without the template's id fails the test.
            override fun onError(exc: Exception) = fail("reported without its template")
            override fun onErrorWithMessage(exc: Exception, str: String) {
                reported += str
            }
        }
        val nested = JSONObject("""{"a":{"type":"text","child":{"type":""}}}""")
        // The empty nested type is dropped from a's set and reported with "a" as its message.
        assertEquals(mapOf("a" to emptySet<String>()), DependencyGraphParser.parse(nested, logger, env()))
        assertEquals(listOf("a"), reported)
    }

    @Test
    fun cardState() {
        // The holder passed to both stores keeps permanent state; temporary state lives only in
        // the store that took it.
        val permanent = ContextHolder2()
        val store = CardStateStore(permanent, AppInfo())
        store.putState(AdTag("kept"), 3, temporary = false)
        store.putState(AdTag("passing"), 4, temporary = true)
        assertEquals(4L, store.getState(AdTag("passing"))?.stateId)

        val next = CardStateStore(permanent, AppInfo())
        // The second store sees the permanent 3 but not the temporary 4.
        assertEquals(3L, next.getState(AdTag("kept"))?.stateId)
        assertNull(next.getState(AdTag("passing")))
    }

    @Test
    fun serialExecutor() {
        // Four pool threads give tasks room to overlap if the executor failed to keep them serial.
        val pool = Executors.newFixedThreadPool(4)
        val failures = Collections.synchronizedList(mutableListOf<RuntimeException>())
        val executor = object : SerialExecutor(pool, "serial") {
            override fun handleException(e: RuntimeException) {
                failures += e
            }
        }
        val order = Collections.synchronizedList(mutableListOf<Int>())
        val running = AtomicInteger()
        val overlapped = AtomicBoolean()
        val done = CountDownLatch(1)
        repeat(20) { i ->
            executor.execute {
                // The counter goes above 1 only if two tasks run at once; the sleep widens that
                // window.
                if (running.incrementAndGet() > 1) overlapped.set(true)
                Thread.sleep(1)
                order += i
                running.decrementAndGet()
            }
            // The failing task goes to handleException, and the tasks after it must still run in
            // order.
            if (i == 10) executor.execute { throw IllegalStateException("failed") }
        }
        // Queued last, so on a serial executor it runs only after every earlier task.
        executor.execute { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        pool.shutdown()
        assertEquals((0 until 20).toList(), order)
        assertFalse(overlapped.get())
        assertEquals("failed", failures.single().message)
    }

    @Test
    fun gridValidator() {
        // A one-column grid used as a cell; null spans leave the span expressions out.
        fun cell(rowSpan: Long? = null, columnSpan: Long? = null, width: Size2 = Size2.WrapContent): Div = Div.Grid(DivGrid(
            Expression.constant(1L), emptyList(), width, Size2.WrapContent,
            rowSpan?.let { Expression.constant(it) }, columnSpan?.let { Expression.constant(it) },
        ))
        fun grid(columns: Long, vararg items: Div, width: Size2 = Size2.MatchParent) =
            Div.Grid(DivGrid(Expression.constant(columns), items.toList(), width, Size2.MatchParent))
        // The validator comes from SingletonProvider rather than being constructed here.
        val validator = SingletonProvider.getInstance().get()

        // With two columns, the two-row cell fills column 0 in both rows and the other two cells
        // fill column 1 in rows 0 and 1.
        assertTrue(validator.matches(grid(2, cell(rowSpan = 2), cell(), cell()), resolver))
        // a column span runs across the row: two columns and one fill a grid of three
        assertTrue(validator.matches(grid(3, cell(columnSpan = 2), cell()), resolver))
        // overlapping cells, a column span past the column count, a cell two rows tall beside an empty column,
        // wrap content over match parent children only
        assertFalse(validator.matches(grid(3, cell(), cell(rowSpan = 2), cell(), cell(columnSpan = 2)), resolver))
        // A column span of 3 cannot fit in 2 columns.
        assertFalse(validator.matches(grid(2, cell(columnSpan = 3)), resolver))
        // A cell two rows tall alone leaves column 1 empty in both rows.
        assertFalse(validator.matches(grid(2, cell(rowSpan = 2)), resolver))
        val matchParent = Size2.MatchParent
        // A wrap-content grid is rejected when all its children match the parent, and accepted
        // once one of them wraps content.
        assertFalse(validator.matches(grid(2, cell(width = matchParent), cell(width = matchParent), width = Size2.WrapContent), resolver))
        assertTrue(validator.matches(grid(2, cell(width = matchParent), cell(), width = Size2.WrapContent), resolver))
    }

    @Test
    fun transitionChanges() {
        // Builds a transition whose change type is a constant, with one state per id given.
        fun data(type: ChangeType, vararg states: Long) =
            TransitionData(Expression.constant(type), states.map { TransitionData.TransitionState(it) })

        assertTrue(data(ChangeType.DATA_CHANGE).isDataChange(resolver))
        assertFalse(data(ChangeType.STATE_CHANGE).isDataChange(resolver))
        assertTrue(TransitionSet2(Expression.constant(ChangeType.STATE_CHANGE)).isTransitionDataChange(resolver))
        assertFalse(TransitionSet2(Expression.constant(ChangeType.DATA_CHANGE)).isTransitionDataChange(resolver))
        assertTrue(listOf(ChangeFlag.VISIBILITY_CHANGE).containsVisibilityChange())
        assertFalse(listOf(ChangeFlag.DATA_CHANGE).containsStateChange())
        // a card's first state, or -1 without states
        assertEquals(7L, data(ChangeType.ANY_CHANGE, 7, 3).firstStateId())
        assertEquals(-1L, data(ChangeType.ANY_CHANGE).firstStateId())
    }
}
