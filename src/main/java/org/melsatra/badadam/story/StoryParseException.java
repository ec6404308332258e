/*
 * Unchecked exception for story text or step annotations that cannot be parsed, so it passes
 * through callers without throws clauses.
 */
package org.melsatra.badadam.story;

public class StoryParseException extends RuntimeException {

    public StoryParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public StoryParseException(String message) {
        super(message);
    }

    public StoryParseException(Throwable cause) {
        super(cause);
    }

}
