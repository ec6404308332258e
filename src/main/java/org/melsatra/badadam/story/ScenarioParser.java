/*
 * Drives a state machine over story lines: each line goes to the first state in the current list
 * that accepts it, that state records it in the accumulator and then updates the list of next
 * states. finish must be called after the last line so a final state can close the last scenario;
 * only after that does getScenarios hold the complete result.
 */
package org.melsatra.badadam.story;

import java.util.ArrayList;
import java.util.List;

import org.melsatra.badadam.story.parser.ParserAccumulator;
import org.melsatra.badadam.story.parser.ParserState;
import org.melsatra.badadam.story.parser.ParserStates;

class ScenarioParser {

    private final String name;

    private final ParserAccumulator accumulator;

    /**
     * A copy, because states change this list through progress and the shared initial list must
     * stay as it is.
     */
    private final List<ParserState> nextStates = new ArrayList<ParserState>(ParserStates.INITIAL_STATES);

    public ScenarioParser(String storyName) {
        this.name = storyName;
        accumulator = new ParserAccumulator(storyName);
    }

    public void parseLine(String line) {
        // The first accepting state wins, so the order of states in the list decides ambiguous
        // lines.
        for (ParserState state : nextStates) {
            if (state.isValidFor(line)) {
                state.process(line, accumulator);
                state.progress(nextStates);
                // Returns straight after progress so the loop does not keep iterating the list
                // that progress was handed.
                return;
            }
        }
        throw new StoryParseException(line + " in " + name);
    }

    public void finish() {
        for (ParserState state : nextStates) {
            if (state.isFinal()) {
                // Null stands for the end of input when the final state closes the last scenario.
                state.process(null, accumulator);
                state.progress(nextStates);
                return;
            }
        }
        throw new StoryParseException("\"Then\" seems to be missing from the last scenario in " + name);
    }

    public List<Scenario> getScenarios() {
        return accumulator.getScenarios();
    }

}
