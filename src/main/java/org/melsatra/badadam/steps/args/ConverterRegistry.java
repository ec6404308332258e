/*
 * Finds and caches a Converter for each step parameter type. Integer, String and Boolean
 * converters are seeded; any other type gets one built on first request and stored, so later
 * requests get the same object. Building tries, in order, primitive to wrapper, arrays through
 * their component converter, a static valueOf(String), then a String constructor; parameterized
 * List types get a ListConverter. Unsupported types throw NumberFormatException.
 */
package org.melsatra.badadam.steps.args;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ConverterRegistry {

	private final TypeConverterMap converterCache = new TypeConverterMap();
	private final TypeWrapper primitiveTypeWrapper = new TypeWrapper();

	public ConverterRegistry() {
		setUpInitialCache();
	}

	private void setUpInitialCache() {
		converterCache.put(Integer.class, new IntegerConverter());
		converterCache.put(String.class, new StringConverter());
		converterCache.put(Boolean.class, new BooleanConverter());
	}

	public <T> Converter<T> converterFor(Class<T> type) {
		if (!converterCache.containsKey(type)) {
			converterCache.put(type, createConverterFor(type));
		}
		return converterCache.get(type);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <T> Converter<T> createConverterFor(Class<T> type) {
		if (isTypeOfPrimitive(type)) {
			// int maps to Integer, so int and Integer share one IntegerConverter; the cache then
			// also keeps an entry under int itself.
			return (Converter<T>) converterFor(useWrapperFor(type));
		}
		if (type.isArray()) {
			Class<?> componentType = type.getComponentType();
			Converter<?> componentConverter = converterFor(componentType);
			return (Converter<T>) new ArrayConverter(componentType, componentConverter);
		}
		if (ValueOfMethodConverter.hasStaticValueOfMethod(type)) {
			return new ValueOfMethodConverter<T>(type);
		}
		if (ConstructorConverter.hasStringConstructor(type)) {
			return new ConstructorConverter<T>(type);
		}
		throw new NumberFormatException("no conversion for " + type);
	}

	private boolean isTypeOfPrimitive(Class<?> type) {
		return type.isPrimitive();
	}

	private Class<?> useWrapperFor(Class<?> rawType) {
		return primitiveTypeWrapper.wrapType(rawType);
	}

	public Converter<?> converterFor(ParameterizedType type) {
		if (!converterCache.containsKey(type)) {
			converterCache.put(type, createConverterFor(type));
		}
		return converterCache.get(type);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Converter<?> createConverterFor(ParameterizedType type) {
		Type rawType = type.getRawType();
		boolean isParametrizedClass = rawType instanceof Class;
		if (isParametrizedClass) {
			Class<?> underlyingType = (Class<?>) rawType;
			// Asks whether a List can be assigned to the raw type, so List, Collection and
			// Iterable qualify but ArrayList does not.
			boolean isCollection = underlyingType.isAssignableFrom(List.class);
			if (isCollection) {
				Type[] typeArguments = type.getActualTypeArguments();
				// A type argument that is itself generic or a wildcard, as in List<List<String>>,
				// falls through to the exception.
				boolean hasOneGenericType = typeArguments.length == 1 && typeArguments[0] instanceof Class;
				if (hasOneGenericType) {
					Class<?> componentType = (Class<?>) typeArguments[0];
					Converter<?> componentConverter = converterFor(componentType);
					return new ListConverter(componentConverter);
				}
			}
		}
		throw new NumberFormatException("no conversion for " + type);
	}

}
