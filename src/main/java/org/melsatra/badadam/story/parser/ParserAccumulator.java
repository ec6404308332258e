/*
 * Collects the parsed scenarios in file order: each start call appends a new Scenario and each
 * step goes to the latest one, so a scenario must be started before its first step.
 */
package org.melsatra.badadam.story.parser;

import java.util.ArrayList;
import java.util.List;

import org.melsatra.badadam.story.Scenario;

public class ParserAccumulator {

    private final String storyName;

    private final List<Scenario> scenarios = new ArrayList<Scenario>();

    public ParserAccumulator(String storyName) {
        this.storyName = storyName;
    }

    void startScenario(String title) {
        scenarios.add(new Scenario(title));
    }

    /**
     * A scenario without a title line takes the story's name.
     */
    void startScenario() {
        startScenario(storyName);
    }

    void addStep(String line) {
        // With no scenario started yet, get(-1) throws IndexOutOfBoundsException.
        scenarios.get(scenarios.size() - 1).addStep(line);
    }

    public List<Scenario> getScenarios() {
        return scenarios;
    }

}
