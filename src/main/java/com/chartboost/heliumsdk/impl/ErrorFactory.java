package com.chartboost.heliumsdk.impl;

/**
 * Helper that throws an IncompatibleClassChangeError
 */
public final class ErrorFactory {

	public static IncompatibleClassChangeError incompatibleChangeError() {
		throw new IncompatibleClassChangeError();
	}
}
