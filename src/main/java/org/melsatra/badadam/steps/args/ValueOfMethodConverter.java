/*
 * A FactoryMethodConverter fixed to a public static valueOf(String) that returns the target type,
 * as on Integer, Long and enums.
 */
package org.melsatra.badadam.steps.args;

public class ValueOfMethodConverter<T> extends FactoryMethodConverter<T> {

	private static final String VALUE_OF = "valueOf";

	public ValueOfMethodConverter(Class<T> convertType) {
		super(convertType, VALUE_OF);
	}

	public static boolean hasStaticValueOfMethod(Class<?> type) {
		return hasStaticFactoryMethod(type, VALUE_OF);
	}

}
