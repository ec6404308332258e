package org.melsatra.badadam.steps.line;

import java.util.regex.Pattern;

/**
 * Converts the String from a StepsMethod annotation into a matching regex.
 * Blanks trailing and leading a line are optional. Multiple blanks inside a
 * line match a single blank.
 * <p>
 * Line:<br>
 * Given Jackie works in LA
 * <p>
 * Regex:<br>
 * \s*Given\s+Jackie\s+works\s+in\s+LA\s*
 * <p>
 * The matching regex quotes inner patterns found.
 */
class AnyBlankPatternFactory {

    private static final String BLANK_PATTERN = "\\s+";
    private static final String OPTIONAL_BLANK_PATTERN = "\\s*";

    /**
     * Step text is trimmed by callers, so split yields no empty leading part.
     */
    public Pattern compile(String regex) {
        return Pattern.compile(replaceAnyBlanksWithPattern(regex));
    }

    private String replaceAnyBlanksWithPattern(String regex) {
        StringBuilder buf = new StringBuilder();
        joinNonBlankWithBlanksAround(regex, buf);
        return buf.toString();
    }

    private void joinNonBlankWithBlanksAround(String regex, StringBuilder buf) {
        buf.append(OPTIONAL_BLANK_PATTERN);
        joinNonBlanksWithBlanksInside(regex, buf);
        buf.append(OPTIONAL_BLANK_PATTERN);
    }

    private void joinNonBlanksWithBlanksInside(String regex, StringBuilder buf) {
        // Empty input gives one empty part, so the regex then matches only blank or all-whitespace
        // lines.
        String[] parts = regex.split("\\s+");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                appendBlank(buf);
            }
            appendNonBlank(parts[i], buf);
        }
    }

    private void appendBlank(StringBuilder buf) {
        buf.append(BLANK_PATTERN);
    }

    /**
     * Subclasses override this to pick variables out of each token before quoting.
     */
    protected void appendNonBlank(String string, StringBuilder buf) {
        // Quoting keeps regex metacharacters literal, e.g. a "." in step text matches only a dot.
        buf.append(Pattern.quote(string));
    }
}
