package com.chartboost.heliumsdk.impl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the VAST tags: reads the attributes that a subclass names from the parser's current
 * start tag, and holds the parsing helpers that the tags share.
 */
public class XmlAttributeParser {
    private final Map<String, String> attributes = new HashMap<>();

    public XmlAttributeParser(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (String name : getAttributeNames()) {
            String value = parser.getAttributeValue(null, name);
            if (value != null) {
                attributes.put(name, value);
            }
        }
    }

    /** The attributes read from the tag; none by default. */
    public String[] getAttributeNames() {
        return new String[0];
    }

    public String getAttributeValue(String name) {
        return attributes.get(name);
    }

    /** Whether the tag must be present in its parent; false by default. */
    public boolean isRequired() {
        return false;
    }

    public static boolean isTag(String name, String tag) {
        return tag.equals(name);
    }

    /** Reads the text of the current tag and moves to its end tag; an empty tag gives "". */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText().trim();
            parser.nextTag();
        }
        return text;
    }

    /** Skips the current start tag with all its children, up to its end tag. */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Unexpected end of document");
            }
        }
    }
}
