/*
 * Converts story text to a type by calling its public constructor that takes one String. The
 * constructor is looked up once, when the converter is built, and a missing one fails then with
 * IllegalArgumentException. Conversion failures, including exceptions thrown by the constructor,
 * surface as StoryParseException.
 */
package org.melsatra.badadam.steps.args;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.melsatra.badadam.story.StoryParseException;

public class ConstructorConverter<T> implements Converter<T> {

	private final Class<T> type;
	private final Constructor<T> constructor;

	public ConstructorConverter(Class<T> convertType) {
		type = convertType;
		constructor = getConstructor();
	}

	private Constructor<T> getConstructor() {
		try {
			return type.getConstructor(String.class);
		} catch (NoSuchMethodException ex) {
			throw new IllegalArgumentException(type + " has no constructor(String)", ex);
		}
	}

	public String getValidPattern() {
		// Accepts any run of non-whitespace, so a value containing spaces can't match.
		return "\\S+";
	}

	public T convert(String from) {
		try {
			return constructor.newInstance(from);
		} catch (IllegalAccessException ex) {
			throw new StoryParseException("can't convert " + from + " to " + type, ex);
		} catch (InvocationTargetException ex) {
			throw new StoryParseException("can't convert " + from + " to " + type, ex);
		} catch (InstantiationException ex) {
			throw new StoryParseException("can't convert " + from + " to " + type, ex);
		}
	}

	public static boolean hasStringConstructor(Class<?> convertType) {
		// getConstructors lists only public constructors, which agrees with the getConstructor
		// lookup the instance uses.
		for (Constructor<?> ctor : convertType.getConstructors()) {
			if (hasSingleStringArg(ctor)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasSingleStringArg(Constructor<?> ctor) {
		Class<?>[] parameterTypes = ctor.getParameterTypes();
		return parameterTypes.length == 1 && parameterTypes[0] == String.class;
	}

}
