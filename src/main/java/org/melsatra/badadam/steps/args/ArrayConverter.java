/*
 * Converts a bracketed, comma-separated argument such as [1, 2] into an array of the component
 * type, element by element; primitive arrays work because Array.set unwraps the boxed value.
 */
package org.melsatra.badadam.steps.args;

import java.lang.reflect.Array;

public class ArrayConverter<T> extends MultiConverterBase<T> implements Converter<Object> {

	private final Class<T> componentType;

	public ArrayConverter(Class<T> componentType, Converter<T> componentConverter) {
		super(componentConverter);
		this.componentType = componentType;
	}

	public Object convert(String from) {
		String[] elements = checkAndSplitInput(from);
		return convert(elements);
	}

	private Object convert(String[] elements) {
		Object array = Array.newInstance(componentType, elements.length);
		for (int i = 0; i < elements.length; i++) {
			Array.set(array, i, convertElement(elements[i]));
		}
		return array;
	}

}
