package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * DivKit's templates into their models through the parsing core: a gradient background, a pivot and
 * a list of actions.
 */
class DivKitTemplatesTest {
    private val resolver = object : Resolver {}

    @Test
    fun backgroundAndPivotFromJson() {
        val reported = mutableListOf<Exception>()
        val logger = ErrorHandler2 { reported += it }
        val base = TemplateHolder(TemplateProvider.empty(), logger)
        val redBg = DivBackground2.fromJson(base, json = JSONObject("""{"type":"solid","color":"#FFFF0000"}"""))
        val env = TemplateHolder(TemplateProvider.fromMap(mapOf("red_bg" to redBg)), logger)

        // an angle out of range is reported and read as the default 0
        val gradient = Background.fromJson(env, JSONObject("""{"type":"gradient","angle":400,"colors":["#FFFF0000","#FF0000FF"]}"""))
            .unwrap() as GradientValue
        assertEquals(0L, gradient.angle.evaluate(resolver))
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()), gradient.colors.evaluate(resolver))
        assertEquals(ParsingErrorType.INVALID_VALUE, (reported.single() as ParsingException).reason)
        // a gradient needs two colours; a type that names a template resolves through it
        assertThrows(ParsingException::class.java) { Background.fromJson(env, JSONObject("""{"type":"gradient","colors":["#FFFF0000"]}""")) }
        assertEquals(ParsingErrorType.TYPE_MISMATCH, assertThrows(ParsingException::class.java) { Background.fromJson(env, JSONObject("""{"type":7}""")) }.reason)
        val solid = Background.fromJson(env, JSONObject("""{"type":"red_bg"}""")).unwrap() as SolidValue
        assertEquals(0xFFFF0000.toInt(), solid.color.evaluate(resolver))

        // no type: a fixed pivot, in dp unless a unit is given
        val pivot = Pivot.fromJson(env, JSONObject("""{"value":12}""")).unwrap as FixedPivotValue
        assertEquals("dp", pivot.unit.evaluate(resolver))
        assertEquals(12L, pivot.value!!.evaluate(resolver))
        val percentage = Pivot.fromJson(env, JSONObject("""{"type":"pivot-percentage","value":50}""")).unwrap as PercentagePivotValue
        assertEquals(50.0, percentage.value.evaluate(resolver), 0.0)
    }

    @Test
    fun listWithBadItemIsReported() {
        val reported = mutableListOf<Exception>()
        val env = TemplateHolder(TemplateProvider.empty(), ErrorHandler2 { reported += it })
        // an action without its log id: the list is dropped and reported as invalid
        val actions = OnFailSuccessActions.fromJson(env, JSONObject("""{"on_fail_actions":[{"log_id":"a"},{}]}"""))
        assertNull(actions.onFailActions)
        assertEquals(ParsingErrorType.INVALID_VALUE, (reported.single() as ParsingException).reason)
    }
}
