/*
 * Converts decimal text to an Integer; ten-digit values beyond int range match the pattern but
 * fail to parse.
 */
package org.melsatra.badadam.steps.args;

public class IntegerConverter implements Converter<Integer> {

	public String getValidPattern() {
		return "0|(?:\\+|-)?[1-9][0-9]{0,9}";
	}

	public Integer convert(String from) {
		return Integer.valueOf(from);
	}

}
