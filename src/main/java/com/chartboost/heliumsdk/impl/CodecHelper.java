/*
 * Static facade that passes each call unchanged to PrimitiveCodec or SystemInfo and adds no logic
 * of its own. The read methods take a name and a default, and the numeric ones also take a lower
 * and an upper bound. The tagged variants pass a mask and a marker object as well. getVersion
 * returns the CPU count reported by SystemInfo.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CodecHelper {

	public static final int getVersion() {
		return SystemInfo.getCpuCount();
	}

	@NotNull
	public static final String decodeString(@NotNull String scriptName, @NotNull String defaultValue) {
		return PrimitiveCodec.readString(scriptName, defaultValue);
	}

	@Nullable
	public static final String lookupString(@NotNull String name) {
		return SystemInfo.getSystemProperty(name);
	}

	/**
	 * The mask and marker arguments are passed through untouched; their meaning lies in
	 * PrimitiveCodec.readIntWithDefaults.
	 */
	public static int decodeIntWithTag(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
		return PrimitiveCodec.readIntWithDefaults(name, defaultValue, minValue, maxValue, mask, marker);
	}

	public static final boolean decodeBoolean(@NotNull String name, boolean defaultValue) {
		return PrimitiveCodec.readBoolean(name, defaultValue);
	}

	public static long decodeLong(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
		return PrimitiveCodec.readLongWithDefaults(name, defaultValue, minValue, maxValue, mask, marker);
	}

	public static final long decodeLongArgs(@NotNull String scriptName, long defaultValue, long minValue, long maxValue) {
		return PrimitiveCodec.readLong(scriptName, defaultValue, minValue, maxValue);
	}

	public static final int decodeInt(@NotNull String scriptName, int defaultValue, int minValue, int maxValue) {
		return PrimitiveCodec.readInt(scriptName, defaultValue, minValue, maxValue);
	}
}
