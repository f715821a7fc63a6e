package com.lanveria.sdk.thirdpart;

import stub.Analytics;

/** Hands events and errors to the analytics service. */
public class Umen {

	public static void event(String text) {
		Analytics.onEvent(text);
	}

	public static void error(String text) {
		Analytics.reportError(text);
	}
}
