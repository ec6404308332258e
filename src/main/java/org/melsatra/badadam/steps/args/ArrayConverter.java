package org.melsatra.badadam.steps.args;

import java.lang.reflect.Array;

public class ArrayConverter<T> extends MultiConverterBase<T> implements Converter<T[]> {

	private final Class<T> componentType;

	public ArrayConverter(Class<T> componentType, Converter<T> componentConverter) {
		super(componentConverter);
		this.componentType = componentType;
	}

	public T[] convert(String from) {
		String[] elements = checkAndSplitInput(from);
		return convert(elements);
	}

	@SuppressWarnings("unchecked")
	private T[] convert(String[] elements) {
		T[] array = (T[]) Array.newInstance(componentType, elements.length);
		for (int i = 0; i < elements.length; i++) {
			array[i] = convertElement(elements[i]);
		}
		return array;
	}

}
