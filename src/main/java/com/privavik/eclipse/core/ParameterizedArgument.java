/*
 * Builds command-line arguments from preferences: each entry pairs a MessageFormat pattern with a
 * preference key. convertToStringArray walks a list of entries against a store and skips optional
 * ones whose value is blank. A type-1 entry emits one formatted argument per whitespace-separated
 * word of the value.
 */
package com.privavik.eclipse.core;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A command-line argument: {0} in the pattern is a preference's value. Type 1 makes one per word.
 */
public class ParameterizedArgument {

	private String pattern;

	private String preferenceKey;

	private int type;

	private boolean optional;

	public ParameterizedArgument(String pattern, String preferenceKey, int type, boolean optional) {
		this.pattern = pattern;
		this.preferenceKey = preferenceKey;
		this.type = type;
		this.optional = optional;
	}

	public String getParameterString(IPreferenceStore store) {
		// With no key, the pattern is the argument as is, e.g. "server1", and the store is not
		// read.
		return preferenceKey == null ? pattern : format(store.getString(preferenceKey));
	}

	private String format(String value) {
		return pattern == null ? value : MessageFormat.format(pattern, new Object[] {value});
	}

	public static String[] convertToStringArray(ParameterizedArgument[] args, IPreferenceStore store) {
		List result = new ArrayList();
		for (int i = 0; i < args.length; i++) {
			String value = args[i].preferenceKey == null ? "" : store.getString(args[i].preferenceKey);
			if (args[i].optional && value.trim().length() == 0) {
				continue;
			}
			if (args[i].type == 1) {
				StringTokenizer entries = new StringTokenizer(value);
				while (entries.hasMoreTokens()) {
					// E.g. pattern "-D{0}" with value "a b" yields "-Da" then "-Db"; a blank value
					// yields nothing.
					result.add(args[i].format(entries.nextToken()));
				}
			} else {
				result.add(args[i].getParameterString(store));
			}
		}
		return (String[]) result.toArray(new String[result.size()]);
	}
}
