/*
 * Holds a compiled step regex and its target method; subclasses set the matcher once in their
 * constructor, matches tests a story line, and getMatchedParameters then reads the captured groups
 * of that last match.
 */
package org.melsatra.badadam.steps.line;

import java.lang.reflect.Method;
import java.util.regex.Matcher;

public class StepsLine {

    /**
     * Compiled regular expression and holds the parameters.
     */
    private Matcher storyLineMatcher;

    private final Method targetMethod;

    private boolean matched;

    public StepsLine(Method method) {
        this.targetMethod = method;
    }

    protected void setStoryLineMatcher(Matcher matcher) {
        // The matcher may be set only once; a second call fails.
        if (storyLineMatcher != null) {
            throw new IllegalStateException("matcher is already set");
        }
        this.storyLineMatcher = matcher;
    }

    public boolean matches(String line) {
        storyLineMatcher.reset(line);
        // Stored so getMatchedParameters can refuse to read groups after a failed or missing
        // match.
        matched = storyLineMatcher.matches();
        return matched;
    }

    public Method getTargetMethod() {
        return targetMethod;
    }

    public Object[] getMatchedParameters() {
        if (!matched) {
            throw new IllegalStateException("did not match");
        }
        // Groups start at 1 because group 0 is the whole line; a pattern with two groups yields a
        // two-element array.
        Object[] matches = new Object[storyLineMatcher.groupCount()];
        for (int i = 1; i <= storyLineMatcher.groupCount(); i++) {
            matches[i - 1] = storyLineMatcher.group(i);
        }
        return matches;
    }

    @Override
    public String toString() {
        return storyLineMatcher.pattern().pattern();
    }

}
