/*
 * Shared handling of bracketed arguments for the array and list converters: it builds a validation
 * pattern from the component pattern, checks the brackets, splits the contents on commas and
 * converts each piece with the component converter.
 */
package org.melsatra.badadam.steps.args;

public abstract class MultiConverterBase<T> {

	private static final String[] EMPTY_STRING_ARRAY = {};
	private static final String MULTI_PREFIX = "[";
	private static final String MULTI_SUFFIX = "]";
	private static final String MULTI_SEPARATOR = "\\s*,\\s*";
	private static final String OUTSIDE_QUOTES = "(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)";

	private final Converter<T> componentConverter;

	public MultiConverterBase(Converter<T> componentConverter) {
		this.componentConverter = componentConverter;
	}

	public String getValidPattern() {
		String openingBrace = "\\" + MULTI_PREFIX + "\\s*";
		String firstComponent = "(?:" + componentConverter.getValidPattern() + ")";
		String optionalMoreComponents = "(?:" + MULTI_SEPARATOR + firstComponent + ")*";
		String closingBrace = "\\s*\\" + MULTI_SUFFIX;
		// With the integer pattern this accepts "[]", "[1]" and "[ 1, 2 ]".
		return openingBrace + "(?:" + firstComponent + optionalMoreComponents + ")?" + closingBrace;
	}

	protected String[] checkAndSplitInput(String from) {
		checkIfValid(from);
		return split(from);
	}

	private void checkIfValid(String from) {
		if (!isValid(from)) {
			throw new NumberFormatException(from + " is not enclosed in brackets");
		}
	}

	private boolean isValid(String from) {
		return from.startsWith(MULTI_PREFIX) && from.endsWith(MULTI_SUFFIX);
	}

	private String[] split(String from) {
		String enclosedData = from.substring(MULTI_PREFIX.length(), from.length() - MULTI_SUFFIX.length()).trim();
		if ("".equals(enclosedData)) {
			return EMPTY_STRING_ARRAY;
		}
		// The lookahead splits only at commas followed by an even number of quotes, so the comma
		// inside "a, b" stays in one element.
		return enclosedData.split(MULTI_SEPARATOR + OUTSIDE_QUOTES);
	}

	protected T convertElement(String from) {
		return componentConverter.convert(from);
	}

}
