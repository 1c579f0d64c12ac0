/*
 * Adds nothing to XmlAttributeParser: its constructor passes the pull parser straight to the
 * superclass.
 */
package com.chartboost.heliumsdk.impl;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserWrapper extends XmlAttributeParser {

    public XmlParserWrapper(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }
}
