package org.melsatra.badadam.steps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melsatra.badadam.steps.line.StepsLine;
import org.melsatra.badadam.story.StoryParseException;

/**
 * This is a grouping for annotated methods, grouped by the given steps by
 * {@link StepType}.
 */
public class AnnotatedMethods {

	private final Map<StepType, List<StepsLine>> stepMethods = new HashMap<StepType, List<StepsLine>>();

	private List<StepsLine> getAnnotatedMethodsFor(StepType stepType) {
		List<StepsLine> lines = stepMethods.get(stepType);
		if (lines == null) {
			lines = new ArrayList<StepsLine>();
			stepMethods.put(stepType, lines);
		}
		return lines;
	}

	/**
	 * Adds a step methods to this class.
	 * 
	 * @param stepType
	 *            The {@link StepType} of this step method.
	 * @param line
	 *            The prepared target to insert.
	 */
	public void put(StepType stepType, StepsLine line) {
		getAnnotatedMethodsFor(stepType).add(line);
	}

	int size() {
		return stepMethods.size();
	}

	/**
	 * Gets a list of matching this steps method.
	 * 
	 * @param stepType
	 *            Gets methods with the {@link StepType}.
	 * @return A list of step methods of that type.
	 */
	public List<StepsLine> get(StepType stepType) {
		return getAnnotatedMethodsFor(stepType);
	}

	/**
	 * Searches matching {@link StepsLine} for one step line string.
	 * 
	 * @param stepType
	 *            Looks up the {@link StepType}.
	 * @param line
	 *            The text of that step to search for.
	 * @return The target for that line, complete with it's combined arguments.
	 */
	public StepsLine lookup(StepType stepType, String line) {
		for (StepsLine stepsLine : get(stepType)) {
			if (stepsLine.matches(line)) {
				return stepsLine;
			}
		}
		throw new StoryParseException(
				"no matching step method found for story line " + line);
	}

}
