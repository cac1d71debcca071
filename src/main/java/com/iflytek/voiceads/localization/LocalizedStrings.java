/*
 * Looks up strings by index, from the US tables when the locale is US and from the default tables
 * otherwise; an out-of-range id falls back instead of throwing.
 */
package com.iflytek.voiceads.localization;

import java.util.Locale;

public class LocalizedStrings {

	private static Locale locale = Locale.US;

	public static String getString(int id) {
		String[] stringResources = DefaultStrings.strings;

		if (locale.equals(Locale.US)) {
			stringResources = UsStrings.strings;
		}

		// Index 0 is rejected as well, so ids 0 and below, or past the end, return entry 1 of the
		// texts table.
		if (id <= 0 || id >= stringResources.length) {
			return getStringOrEmpty(1);
		}

		return stringResources[id];
	}

	public static String getStringOrEmpty(int id) {
		String[] stringResources = DefaultStrings.texts;

		if (locale.equals(Locale.US)) {
			stringResources = UsStrings.texts;
		}

		// Unlike getString, index 0 is valid here; only an out-of-range id gives an empty string.
		if (id < 0 || id >= stringResources.length) {
			return "";
		}

		return stringResources[id];
	}
}
