/*
 * Chooses the steps line type for a step description and its method. Methods without parameters
 * get a NoArgsStepsLine; otherwise one converter per parameter is looked up in the registry, in
 * declaration order, and handed to an ArgsStepsLine, whose regex must then hold exactly that many
 * variables.
 */
package org.melsatra.badadam.steps.line;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.melsatra.badadam.steps.args.Converter;
import org.melsatra.badadam.steps.args.ConverterRegistry;
import org.melsatra.badadam.story.StoryParseException;

public class StepsLineFactory {

    private final ConverterRegistry converterRegistry = new ConverterRegistry();

    private final String description;
    private final Method method;

    private final Type[] parameterTypes;

    public StepsLineFactory(String stepDescription, Method targetMethod) {
        this.description = stepDescription;
        this.method = targetMethod;
        // Generic types are read so that a parameter such as List<String> arrives as a
        // ParameterizedType and its element type can reach the registry.
        this.parameterTypes = method.getGenericParameterTypes();
    }

    /**
     * Creates the steps line for the description. Methods with parameters get a
     * converter for each parameter type.
     */
    public StepsLine create() {
        if (parameterTypes.length == 0) {
            return new NoArgsStepsLine(description, method);
        } else {
            List<Converter<?>> converters = getConverters();
            return new ArgsStepsLine(description, method, converters);
        }
    }

    private List<Converter<?>> getConverters() {
        List<Converter<?>> converters = new ArrayList<Converter<?>>();
        for (Type parameterType : parameterTypes) {
            // Plain classes, including array classes such as int[], take this branch.
            if (parameterType instanceof Class<?>) {
                Class<?> type = (Class<?>) parameterType;
                converters.add(converterRegistry.converterFor(type));
            } else if (parameterType instanceof ParameterizedType) {
                ParameterizedType genericType = (ParameterizedType) parameterType;
                converters.add(converterRegistry.converterFor(genericType));
            } else {
                // Type variables, wildcards and generic arrays such as List<String>[] end up here
                // and stop the parse.
                throw new StoryParseException("unsupported method parameter type "
                        + parameterType + " in method " + method);
            }
        }
        return converters;
    }

}
