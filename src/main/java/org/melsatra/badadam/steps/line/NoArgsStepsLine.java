/*
 * Handles annotations for methods without parameters: blanks are made flexible and all text is
 * quoted, so the regex has no capture groups.
 */
package org.melsatra.badadam.steps.line;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

class NoArgsStepsLine extends StepsLine {

    private static final Object[] EMPTY_ARRAY = new Object[0];

    public NoArgsStepsLine(String annotationValue, Method method) {
        super(method);
        setMatcher(annotationValue);
    }

    private void setMatcher(String annotationValue) {
        Pattern pattern = new AnyBlankPatternFactory().compile(annotationValue.trim());
        setStoryLineMatcher(pattern.matcher(""));
    }

    @Override
    public Object[] getMatchedParameters() {
        // Unlike the parent, this returns without requiring a prior successful match.
        return EMPTY_ARRAY;
    }

}
