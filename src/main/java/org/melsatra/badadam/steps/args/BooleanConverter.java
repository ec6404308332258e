/*
 * Converts "true" or "false" in any letter case to a Boolean and rejects other text with a
 * NumberFormatException instead of yielding false.
 */
package org.melsatra.badadam.steps.args;

public class BooleanConverter implements Converter<Boolean> {

	public String getValidPattern() {
		return "(?i)true|false";
	}

	public Boolean convert(String from) {
		if (isValid(from)) {
			return Boolean.valueOf(from);
		}
		throw new NumberFormatException(from + " is not a valid boolean");
	}

	private boolean isValid(String from) {
		return from.matches(getValidPattern());
	}

}
