/*
 * Maps an event request to an integer class by looking up its id in three fixed code sets. One of
 * those sets also checks an integer parameter of the request.
 */
package com.chartboost.heliumsdk.impl;

import java.util.HashSet;

import okhttp3.internal.connection.StringFog;

public final class ErrorCodeClassifier implements ItemSizeProvider {
	private HashSet<Integer> fatalCodes = new HashSet();
	private HashSet<Integer> retryCodes = new HashSet();
	private HashSet<Integer> delayedCodes = new HashSet();

	public ErrorCodeClassifier() {
		this.fatalCodes.add(216);
		this.fatalCodes.add(217);
		this.fatalCodes.add(218);
		this.fatalCodes.add(219);
		this.fatalCodes.add(300);
		this.fatalCodes.add(511);
		this.fatalCodes.add(513);
		this.retryCodes.add(112);
		this.retryCodes.add(113);
		this.delayedCodes.add(512);
	}

	@Override
	public final int classify(EventBuilder eventRequest) {
		if (eventRequest == null) {
			return 2;
		} else {
			if (this.fatalCodes.contains(eventRequest.getId())) {
				return 0;
			} else if (this.retryCodes.contains(eventRequest.getId())) {
				return 3;
			} else {
				if (this.delayedCodes.contains(eventRequest.getId())) {
					// A missing parameter falls back to 25, which gives 2. A value of 24 or less
					// gives 0.
					int value = eventRequest.getParams().getInt(StringFog.decrypt(""), 25);
					if (value <= 24) {
						return 0;
					}

					return 2;
				}
				// An id that is in none of the sets also gives 0.
				return 0;
			}
		}
	}
}
