/*
 * Converts story text by calling a named public static method that takes one String and returns
 * exactly the target type. The constructor looks up and checks that method at once and throws
 * IllegalArgumentException if it is missing, returns another type or is not static. The static
 * hasStaticFactoryMethod makes the same checks without throwing, so callers can test first.
 */
package org.melsatra.badadam.steps.args;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.melsatra.badadam.story.StoryParseException;

public class FactoryMethodConverter<T> implements Converter<T> {

	private final Class<T> type;
	private final String methodName;
	private final Method factoryMethod;

	public FactoryMethodConverter(Class<T> convertType, String factoryMethodName) {
		type = convertType;
		methodName = factoryMethodName;
		factoryMethod = getFactoryMethod();
		validateFactoryMethod();
	}

	private Method getFactoryMethod() {
		try {
			return type.getMethod(methodName, String.class);
		} catch (NoSuchMethodException ex) {
			throw new IllegalArgumentException(type + " has no " + methodName + "(String)", ex);
		}
	}

	private void validateFactoryMethod() {
		if (!returnsType(factoryMethod, type)) {
			throw new IllegalArgumentException(methodName + " does not return " + type);
		}
		if (!isStatic(factoryMethod)) {
			throw new IllegalArgumentException(methodName + " is not static");
		}
	}

	private static boolean returnsType(Method method, Class<?> returnType) {
		// The return type must equal the class exactly; a method returning a subtype or supertype
		// is refused.
		return method.getReturnType() == returnType;
	}

	private static boolean isStatic(Method method) {
		return (method.getModifiers() & Modifier.STATIC) != 0;
	}

	public String getValidPattern() {
		return "\\S+";
	}

	public T convert(String from) {
		try {
			// The null receiver works because the method has been checked to be static; exceptions
			// it throws arrive as InvocationTargetException and become StoryParseException.
			return type.cast(factoryMethod.invoke(null, from));
		} catch (IllegalAccessException ex) {
			throw new StoryParseException("can't convert " + from + " to " + type, ex);
		} catch (InvocationTargetException ex) {
			throw new StoryParseException("can't convert " + from + " to " + type, ex);
		}
	}

	protected static boolean hasStaticFactoryMethod(Class<?> convertType, String factoryMethodName) {
		// Only public methods are searched, inherited ones included.
		for (Method method : convertType.getMethods()) {
			if (hasName(method, factoryMethodName) && hasSingleStringArg(method) && returnsType(method, convertType)
					&& isStatic(method)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasName(Method method, String factoryMethodName) {
		return method.getName().equals(factoryMethodName);
	}

	private static boolean hasSingleStringArg(Method method) {
		Class<?>[] parameterTypes = method.getParameterTypes();
		return parameterTypes.length == 1 && parameterTypes[0] == String.class;
	}

}
