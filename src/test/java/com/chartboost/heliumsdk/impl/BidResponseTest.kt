package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bid response a fullscreen ad loads: OpenRTB JSON read into the bid model. */
class BidResponseTest {
    @Test
    fun theSharedParserReadsTheBidsMarkupAndReportsBrokenJson() = runBlocking {
        val parser = LazyServiceHolder.getService()
        val json = """{"id":"r1","seatbid":[{"seat":"s","bid":[{"id":"b1","price":1.5,"adm":"<VAST version=\"4.0\"/>"}]}]}"""
        val response = (parser.parse(json) as Result3.Success).value
        assertEquals("<VAST version=\"4.0\"/>", response.a()!![0].a()!![0].a())
        assertTrue(parser.parse("""{"seatbid":[{"bid":""") is Result3.Failure)
    }
}
