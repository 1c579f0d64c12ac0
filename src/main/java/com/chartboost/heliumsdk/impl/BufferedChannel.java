/*
 * Joins the send and receive channel interfaces and shares one default buffer size.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

public interface BufferedChannel<E> extends SendChannel<E>, ReceiveChannel<E> {
	@NotNull
	Defaults DEFAULTS = Defaults.INSTANCE;

	final class Defaults {
		static final Defaults INSTANCE = new Defaults();
		/**
		 * Worked out once, when Defaults is first loaded, by CodecHelper.decodeInt with 64, 1 and
		 * 2147483646.
		 */
		private static final int DEFAULT_BUFFER = CodecHelper.decodeInt("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);

		private Defaults() {
		}

		public final int getDefaultBuffer() {
			return DEFAULT_BUFFER;
		}
	}
}
