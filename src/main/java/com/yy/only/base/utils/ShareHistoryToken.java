/*
 * Gson type token for a HashSet of strings, used to read the saved share history back as that set
 * type.
 */
package com.yy.only.base.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

final class ShareHistoryToken extends TypeToken<HashSet<String>> {
	final ThemeShareHistory history;
	ShareHistoryToken(final ThemeShareHistory history) {
		this.history = history;
	}
}
