/*
 * Converts a bracketed, comma-separated argument such as ["a", "b"] into an ArrayList, converting
 * elements in order; "[]" gives an empty list.
 */
package org.melsatra.badadam.steps.args;

import java.util.ArrayList;
import java.util.List;

public class ListConverter<T> extends MultiConverterBase<T> implements Converter<List<T>> {

	public ListConverter(Converter<T> componentConverter) {
		super(componentConverter);
	}

	public List<T> convert(String from) {
		String[] elements = checkAndSplitInput(from);
		return convert(elements);
	}

	private List<T> convert(String[] elements) {
		List<T> list = new ArrayList<T>(elements.length);
		for (String element : elements) {
			list.add(convertElement(element));
		}
		return list;
	}

}
