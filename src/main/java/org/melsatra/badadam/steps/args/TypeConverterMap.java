package org.melsatra.badadam.steps.args;

import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Maps types to converters by reference identity rather than equals, so an entry is found only
 * with the same type object. Typed Class overloads keep the converter's element type, and lookups
 * use unchecked casts.
 */
public class TypeConverterMap {

	private final Map<Type, Converter<?>> converterCache = new IdentityHashMap<Type, Converter<?>>();

	public <T> void put(Class<T> type, Converter<T> converter) {
		converterCache.put(type, converter);
	}

	public void put(Type type, Converter<?> converter) {
		converterCache.put(type, converter);
	}

	public boolean containsKey(Type type) {
		return converterCache.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> Converter<T> get(Class<T> type) {
		return (Converter<T>) converterCache.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> Converter<T> get(Type type) {
		return (Converter<T>) converterCache.get(type);
	}

}
