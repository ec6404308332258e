package org.melsatra.badadam.story.parser;

import java.util.List;

/**
 * A kind of story line that may come next. The parser tries its candidate states in order and
 * takes the first one valid for the line.
 */
public interface ParserState {

    boolean isValidFor(String line);

    /**
     * Adds the line to the accumulator; a <code>null</code> line means the input has ended.
     */
    void process(String line, ParserAccumulator accumulator);

    /**
     * Rewrites the candidate states in place for the line after this one.
     */
    void progress(List<ParserState> nextStates);

    /**
     * Whether the story may end where this state is a candidate.
     */
    boolean isFinal();

}
