/*
 * Reads the required creativeType attribute of an XML element and reports whether it names a gif,
 * jpeg, jpg, bmp or png image.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreativeTypeParser extends XmlAttributeParser {

	/**
	 * Returned by getAttributeNames, so this is the only attribute the base parser is asked to
	 * read.
	 */
	public static final String[] CREATIVE_TYPE_KEYS = { "creativeType" };

	private static final String ATTRIBUTE_CREATIVE_TYPE = "creativeType";

	public CreativeTypeParser(XmlPullParser xpp) throws IOException, XmlPullParserException {
		super(xpp);
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public String[] getAttributeNames() {
		return CREATIVE_TYPE_KEYS;
	}

	/**
	 * The match must cover the whole string, and "(?i)" makes only the extension part
	 * case-insensitive. So "image/PNG" matches, while "IMAGE/png" and "image/svg" do not.
	 */
	private static final String CREATIVE_TYPES_PATTERN = "image/.*(?i)(gif|jpeg|jpg|bmp|png)";

	public boolean isImageCreative() {
		String creativeType = getAttributeValue(ATTRIBUTE_CREATIVE_TYPE);
		// A null or empty value returns false without running the pattern.
		if (!TextUtils.isEmpty(creativeType)) {
			return creativeType.matches(CREATIVE_TYPES_PATTERN);
		}
		return false;
	}
}
