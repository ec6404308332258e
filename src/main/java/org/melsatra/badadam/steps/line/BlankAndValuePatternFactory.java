/*
 * Extends the parent factory so that variables such as $1 inside each blank-separated word become
 * capture groups. The parent splits the annotation at blanks and calls appendNonBlank per word;
 * this override quotes the literal text between variables and puts the next value pattern, in
 * parentheses, in place of each variable. A running index pairs variables with value patterns in
 * order of appearance, and compile checks afterwards that every pattern was used, so one instance
 * serves a single compile call.
 */
package org.melsatra.badadam.steps.line;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.melsatra.badadam.story.StoryParseException;

/**
 * Converts the String from a StepsMethod annotation into a matching regex. Any
 * variable $1 processes the next parameter found in the signature. Variables
 * are embraced in parethesis "()".
 * <p>
 * Line:<br>
 * Given Jackie $1 in LA
 * <p>
 * Regex:<br>
 * \s*Given\s+Jackie\s+(.*)\s+in\s+LA\s*
 * <p>
 * The matching regex quotes inner patterns found, except the variables.
 */
class BlankAndValuePatternFactory extends AnyBlankPatternFactory {

    /**
     * A dollar sign followed by one or more word characters, e.g. $1 or $name; the name itself is
     * never used for lookup.
     */
    private static final String VARIABLE_PATTERN = "\\$[\\w\\d]+";

    private final Matcher runningVariableMatcher = Pattern.compile(VARIABLE_PATTERN).matcher("");

    private final String[] valuePatterns;
    /**
     * Counts the value patterns consumed so far; it is never reset, which is why one instance
     * handles only one annotation.
     */
    private int valueIndex;

    public BlankAndValuePatternFactory(String[] valuePatterns) {
        this.valuePatterns = valuePatterns;
    }

    @Override
    public Pattern compile(String regex) {
        Pattern pattern = super.compile(regex);
        // Runs after the parent compile, because the index is only final once every word has been
        // appended.
        checkIfAllVariablesWereUsed(regex);
        return pattern;
    }

    private void checkIfAllVariablesWereUsed(String line) {
        if (valueIndex < valuePatterns.length) {
            throw new StoryParseException("only " + valueIndex + " variables used in annotation \"" + line
                    + "\", " + valuePatterns.length + " declared in method signature");
        }
    }

    @Override
    protected void appendNonBlank(String string, StringBuilder buf) {
        int start = 0;
        int matchStart;
        int matchEnd;
        runningVariableMatcher.reset(string);
        // Example: the word "x$1y" appends quoted "x", then "(" + first value pattern + ")", then
        // quoted "y" after the loop.
        while (runningVariableMatcher.find()) {
            matchStart = runningVariableMatcher.start();
            matchEnd = runningVariableMatcher.end();
            appendNonBlankRange(string, buf, start, matchStart);
            start = matchEnd;
            String foundVariable = string.substring(matchStart, matchEnd);
            appendNextVariable(foundVariable, buf);
        }
        appendNonBlankRange(string, buf, start, string.length());
    }

    private void appendNonBlankRange(String string, StringBuilder buf,
            int startRange, int endRange) {

        // Skips empty ranges, as for a word that is only "$1", so no empty quoted literal is
        // appended.
        boolean hasCharsInRange = startRange < endRange;
        if (hasCharsInRange) {
            String range = string.substring(startRange, endRange);
            super.appendNonBlank(range, buf);
        }
    }

    private void appendNextVariable(String variableName, StringBuilder buf) {
        checkIfTooManyVariablesWereUsed(variableName);
        appendNextValuePattern(buf);
    }

    private void checkIfTooManyVariablesWereUsed(String name) {
        if (valueIndex >= valuePatterns.length) {
            throw new StoryParseException("excess variable \"" + name
                    + "\" used in annotation than declared in method signature");
        }
    }

    private void appendNextValuePattern(StringBuilder buf) {
        buf.append('(');
        // Patterns are taken strictly in order of appearance: an annotation "$2 $1" still gives $2
        // the first pattern.
        buf.append(valuePatterns[valueIndex++]);
        buf.append(')');
    }

}
