/*
 * Binds an annotation that contains variables to a method: each converter's valid pattern fills
 * one variable slot in the compiled regex, and after a match each captured group is turned into a
 * value by the converter at the same position, so the converter list must follow the method's
 * parameter order.
 */
package org.melsatra.badadam.steps.line;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

import org.melsatra.badadam.steps.args.Converter;

class ArgsStepsLine extends StepsLine {

    private final List<Converter<?>> argumentConverters;

    public ArgsStepsLine(String annotationValue, Method method, List<Converter<?>> converters) {
        super(method);
        this.argumentConverters = converters;
        setMatcher(annotationValue);
    }

    private void setMatcher(String annotationValue) {
        // The factory wraps the line in optional blanks itself, so leading and trailing blanks of
        // the annotation are trimmed first.
        Pattern pattern = new BlankAndValuePatternFactory(getPatterns()).compile(annotationValue.trim());
        setStoryLineMatcher(pattern.matcher(""));
    }

    private String[] getPatterns() {
        String[] patterns = new String[this.argumentConverters.size()];
        int i = 0;
        for (Converter<?> converter : this.argumentConverters) {
            patterns[i++] = converter.getValidPattern();
        }
        return patterns;
    }

    @Override
    public Object[] getMatchedParameters() {
        Object[] parameters = super.getMatchedParameters();
        for (int i = 0; i < parameters.length; i++) {
            // Group i goes to converter i, so a valid pattern with capturing groups of its own
            // would add groups and shift this pairing.
            parameters[i] = this.argumentConverters.get(i).convert((String) parameters[i]);
        }
        return parameters;
    }

}
