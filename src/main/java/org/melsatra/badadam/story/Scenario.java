/*
 * Named, ordered list of step lines for one scenario; steps are appended in story order and
 * iterated in that order.
 */
package org.melsatra.badadam.story;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Scenario implements Iterable<String> {

    private final String name;

    private final List<String> steps = new ArrayList<String>();

    public Scenario(String scenarioName) {
        this.name = scenarioName;
    }

    public void addStep(String line) {
        steps.add(line);
    }

    public String getName() {
        return name;
    }

    public List<String> getSteps() {
        // Returns the internal list itself, so changes through it show up in iteration.
        return steps;
    }

    public Iterator<String> iterator() {
        return steps.iterator();
    }

    @Override
    public String toString() {
        return getName();
    }

}
