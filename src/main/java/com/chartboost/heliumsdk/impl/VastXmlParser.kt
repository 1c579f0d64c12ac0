/*
 * Parses a VAST XML string with Android's pull parser, with namespace processing turned off, and
 * hands the parser to VastTagReader.readTag. A null tag becomes a Failure with a fixed message.
 * Any exception becomes a Failure that carries its string form, so exceptions are returned rather
 * than thrown.
 */
package com.chartboost.heliumsdk.impl

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Parses vast xml string into VastTag object.
 */
internal class VastXmlParser : VastParser {
    override suspend fun parse(vastXml: String): VastResult<VastTag, String> {
        return try {
            val result = StringReader(vastXml).use { reader ->
                val parser: XmlPullParser = Xml.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(reader)
                VastTagReader.readTag(parser)
            }

            if (result != null) {
                VastResult.Success(result)
            } else {
                VastResult.Failure("No Vast tag found")
            }
        } catch (e: Exception) {
            VastResult.Failure(e.toString())
        }
    }
}
