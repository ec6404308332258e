package org.melsatra.badadam.steps.args;

/**
 * Converts a string from story line into an object specified by the steps code.
 * 
 * @param <T>
 *            The type to convert into.
 */
public interface Converter<T> {

	/**
	 * Usually a regular expression to match the allowed input data, for
	 * validation of arguments.
	 * 
	 * @return The regular expression as a string. Not <code>null</code>.
	 */
	String getValidPattern();

	/**
	 * Takes the string and converts into the target object type.
	 * 
	 * @param from
	 *            The string version of the object.
	 * @return The object of the target type.
	 */
	T convert(String from);

}
