/*
 * Maps each primitive class, void included, to its wrapper class, such as int to Integer; a class
 * that is not primitive comes back unchanged.
 */
package org.melsatra.badadam.steps.args;

import java.util.IdentityHashMap;
import java.util.Map;

public class TypeWrapper {

	/**
	 * An identity map is enough because each primitive has exactly one Class object.
	 */
	private final Map<Class<?>, Class<?>> primitive2wrapper = new IdentityHashMap<Class<?>, Class<?>>();

	public TypeWrapper() {
		primitive2wrapper.put(boolean.class, Boolean.class);
		primitive2wrapper.put(byte.class, Byte.class);
		primitive2wrapper.put(char.class, Character.class);
		primitive2wrapper.put(short.class, Short.class);
		primitive2wrapper.put(int.class, Integer.class);
		primitive2wrapper.put(long.class, Long.class);
		primitive2wrapper.put(float.class, Float.class);
		primitive2wrapper.put(double.class, Double.class);
		primitive2wrapper.put(void.class, Void.class);
	}

	public Class<?> wrapType(Class<?> rawType) {
		if (rawType.isPrimitive()) {
			return primitive2wrapper.get(rawType);
		}
		return rawType;
	}

}
