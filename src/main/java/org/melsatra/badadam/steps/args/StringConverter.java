/*
 * Converts a double-quoted argument to its contents by stripping one quote from each end; text
 * that doesn't both start and end with a quote throws NumberFormatException, and the pattern needs
 * at least one non-quote character.
 */
package org.melsatra.badadam.steps.args;

public class StringConverter implements Converter<String> {

	private static final String STRING_PREFIX = "\"";
	private static final String STRING_SUFFIX = STRING_PREFIX;

	public String getValidPattern() {
		return STRING_PREFIX + "[^" + STRING_SUFFIX + "]+" + STRING_SUFFIX;
	}

	public String convert(String from) {
		if (isValid(from)) {
			return from.substring(STRING_PREFIX.length(), from.length() - STRING_SUFFIX.length());
		}
		throw new NumberFormatException(from + " is not enclosed in quotes");
	}

	private boolean isValid(String from) {
		return from.startsWith(STRING_PREFIX) && from.endsWith(STRING_SUFFIX);
	}

}
