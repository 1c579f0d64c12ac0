/*
 * Builds a Verification from a pull parser standing on its start tag. It checks the vendor, the
 * script URL trimmed out of its CDATA, an attribute of the script element and the parameters,
 * while the TrackingEvents child is passed over.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Test
    public void parsesTheVendorScriptAndParametersSkippingOtherChildren() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<Verification vendor=\"vendor.test-omid\">\n"
                + "  <TrackingEvents><Tracking event=\"verificationNotExecuted\">u</Tracking></TrackingEvents>\n"
                + "  <JavaScriptResource apiFramework=\"omid\" browserOptional=\"true\">\n"
                + "    <![CDATA[https://verify.test/omid.js]]>\n"
                + "  </JavaScriptResource>\n"
                + "  <VerificationParameters><![CDATA[{\"id\":7}]]></VerificationParameters>\n"
                + "</Verification>"));
        // Moves from START_DOCUMENT to the Verification start tag that the constructor reads from.
        parser.nextTag();

        Verification verification = new Verification(parser);

        assertEquals("vendor.test-omid", verification.getVendor());
        assertEquals("https://verify.test/omid.js", verification.getJavaScriptResource().getUrl());
        assertEquals("omid", verification.getJavaScriptResource().getAttributeValue("apiFramework"));
        assertEquals("{\"id\":7}", verification.getVerificationParameters());
        // The constructor leaves the parser on the closing Verification tag, ready for the
        // caller's next element.
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertEquals("Verification", parser.getName());
    }
}
