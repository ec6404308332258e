/*
 * Parses a story as a small state machine: each constant tests a line, records it in a
 * ParserAccumulator and, through progress, swaps the candidate list for its followers. The keyword
 * states share the constructor-backed behaviour, while BLANK, TITLE and END override parts of it.
 * The story may end only where END is a candidate, and only the Then-family followers include it.
 */
package org.melsatra.badadam.story.parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of story line. A scenario's steps go Given, When, Then, each kind continued by "And"
 * lines; Given and When may be left out. A title, or a step where none continues, starts a
 * scenario.
 */
public enum ParserStates implements ParserState {

    BLANK(null, false) {
        @Override
        public boolean isValidFor(String line) {
            return line.trim().length() == 0;
        }

        @Override
        public void process(String line, ParserAccumulator accumulator) {
        }

        @Override
        public void progress(List<ParserState> nextStates) {
            // Blank lines are skipped anywhere, so the candidates stay as they are.
        }
    },
    TITLE(null, false) {
        @Override
        public boolean isValidFor(String line) {
            // Any non-blank line that does not open with a step keyword, e.g. "Buying apples";
            // "And" counts as a keyword, so "And a shop" is never a title.
            return !BLANK.isValidFor(line) && !isStepLine(line);
        }

        @Override
        public void process(String line, ParserAccumulator accumulator) {
            accumulator.startScenario(line.trim());
        }
    },
    /**
     * Candidates at the story start and after a Then block, so a Given or When there opens an
     * untitled scenario.
     */
    NEW_GIVEN("Given", true),
    NEW_WHEN("When", true),
    NEW_THEN("Then", true),
    /**
     * Follow a title and add to the scenario that title started.
     */
    GIVEN("Given", false),
    WHEN("When", false),
    THEN("Then", false),
    /**
     * All three share "And" and differ only in their followers, so an And line continues whichever
     * block it follows.
     */
    AND_GIVEN("And", false),
    AND_WHEN("And", false),
    AND_THEN("And", false),
    /**
     * Matches no line; being a candidate only marks that the input may end here.
     */
    END(null, false) {
        @Override
        public boolean isValidFor(String line) {
            return false;
        }

        @Override
        public void process(String line, ParserAccumulator accumulator) {
        }

        @Override
        public boolean isFinal() {
            return true;
        }
    };

    /**
     * A story cannot open with an And line.
     */
    public static final List<ParserState> INITIAL_STATES = Collections.unmodifiableList(
            Arrays.<ParserState>asList(BLANK, TITLE, NEW_GIVEN, NEW_WHEN, NEW_THEN));

    private final String keyword;

    private final boolean startsScenario;

    ParserStates(String keyword, boolean startsScenario) {
        this.keyword = keyword;
        this.startsScenario = startsScenario;
    }

    public boolean isValidFor(String line) {
        // "  When the customer takes 3" matches WHEN after trimming, but "Whenever" does not,
        // because a space must follow the keyword.
        return startsWithKeyword(line, keyword);
    }

    public void process(String line, ParserAccumulator accumulator) {
        if (startsScenario) {
            accumulator.startScenario();
        }
        accumulator.addStep(line.trim());
    }

    public void progress(List<ParserState> nextStates) {
        // Cleared and refilled because the caller keeps using the same list object.
        nextStates.clear();
        nextStates.addAll(followers());
    }

    private List<ParserState> followers() {
        switch (this) {
        case TITLE:
            return Arrays.<ParserState>asList(BLANK, GIVEN, WHEN, THEN);
        case NEW_GIVEN:
        case GIVEN:
        case AND_GIVEN:
            // After a Given block: And, When or Then; a second Given must be written as And.
            return Arrays.<ParserState>asList(BLANK, AND_GIVEN, WHEN, THEN);
        case NEW_WHEN:
        case WHEN:
        case AND_WHEN:
            // Given may not come back after When.
            return Arrays.<ParserState>asList(BLANK, AND_WHEN, THEN);
        case NEW_THEN:
        case THEN:
        case AND_THEN:
            // After Then: And, a title or a new Given or When starting the next scenario, or the
            // end; a second Then must be written as And.
            return Arrays.<ParserState>asList(BLANK, AND_THEN, TITLE, NEW_GIVEN, NEW_WHEN, END);
        default:
            // No line comes after the end of the input.
            return Collections.<ParserState>emptyList();
        }
    }

    public boolean isFinal() {
        return false;
    }

    private static boolean isStepLine(String line) {
        for (ParserStates state : values()) {
            // BLANK, TITLE and END have no keyword.
            if (state.keyword != null && startsWithKeyword(line, state.keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWithKeyword(String line, String keyword) {
        // A bare "Given" line has no trailing space after trimming, so it counts as a title.
        return line.trim().startsWith(keyword + " ");
    }

}
