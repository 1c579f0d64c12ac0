/*
 * Holds a script resource parsed from XML. The parser is handed to the XmlAttributeParser base
 * first, then the tag's text is read as the URL. getAttributeNames exposes the two attribute names
 * in KEYS.
 */
package com.chartboost.heliumsdk.impl;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A VAST Verification's <JavaScriptResource>: the script's URL (the tag's text) and its attributes. */
public class JavaScriptResource extends XmlAttributeParser {
    public static final String[] KEYS = {"apiFramework", "browserOptional"};

    private final String url;

    public JavaScriptResource(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
        // Runs after the base constructor has used the parser, and the result is kept in a final
        // field, so the URL cannot change afterwards.
        url = XmlAttributeParser.readText(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return KEYS;
    }

    public String getUrl() {
        return url;
    }
}
