/*
 * Parses a Verification XML element from a pull parser into its vendor attribute, an optional
 * JavaScriptResource and optional VerificationParameters text. The constructor must start with the
 * parser on the element's start tag, reads children until the matching end tag, and leaves the
 * parser on that end tag for the caller.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Verification extends XmlAttributeParser {
    /**
     * Returned by getAttributeNames; getVendor looks up its only entry.
     */
    public static final String[] VENDOR_KEYS = new String[]{"vendor"};
    public JavaScriptResource javaScriptResource;
    public String verificationParameters;

    public Verification(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(xmlPullParser);
        // Event 2 is XmlPullParser.START_TAG and 3 is END_TAG; require throws unless the parser is
        // on that event with the name Verification.
        xmlPullParser.require(2, null, "Verification");
        // The loop relies on each child handler consuming its element through its end tag, so the
        // next END_TAG reached here closes Verification; text events are ignored.
        while (xmlPullParser.next() != 3) {
            if (xmlPullParser.getEventType() == 2) {
                String name = xmlPullParser.getName();
                if (XmlAttributeParser.isTag(name, "JavaScriptResource")) {
                    // A repeated child replaces the earlier value, so the last one wins.
                    this.javaScriptResource = new JavaScriptResource(xmlPullParser);
                } else if (XmlAttributeParser.isTag(name, "VerificationParameters")) {
                    this.verificationParameters = XmlAttributeParser.readText(xmlPullParser);
                } else {
                    XmlAttributeParser.skip(xmlPullParser);
                }
            }
        }
        xmlPullParser.require(3, null, "Verification");
    }

    @Nullable
    public String getVerificationParameters() {
        return this.verificationParameters;
    }

    @Override // com.chartboost.heliumsdk.impl.XmlAttributeParser
    public String[] getAttributeNames() {
        return VENDOR_KEYS;
    }

    @Nullable
    public String getVendor() {
        return getAttributeValue("vendor");
    }

    @Nullable
    public JavaScriptResource getJavaScriptResource() {
        return this.javaScriptResource;
    }
}
