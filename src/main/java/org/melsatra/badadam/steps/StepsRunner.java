/*
 * Runs one scenario's story lines against a fresh instance of a steps class: Before methods first,
 * then each line's matching step method, and After methods last, even when a step fails. The first
 * word of each line picks the StepType, and "and" reuses the previous line's type, which the
 * lastType field carries from line to line. After a failure, the remaining lines go to
 * skipStoryLine, a hook subclasses may override, and then the exception is rethrown.
 */
package org.melsatra.badadam.steps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.melsatra.badadam.steps.line.StepsLine;
import org.melsatra.badadam.story.Scenario;
import org.melsatra.badadam.story.StoryParseException;

public class StepsRunner {

	private final AnnotatedMethods annotatedMethods;

	private Object stepsInstance;
	private StepType lastType;

	public StepsRunner(AnnotatedMethods methods) {
		this.annotatedMethods = methods;
	}

	/**
	 * Both branches share one iterator, so skipping resumes after the failing line; a failure in a
	 * Before method skips every line.
	 */
	public void runScenarioAgainstSteps(Scenario scenario, Class<?> steps) {
		createNewStepsInstance(steps);
		Iterator<String> stepsIterator = scenario.getSteps().iterator();
		try {
			runBefores();
			executeStoryLines(stepsIterator);
		} catch (RuntimeException e) {
			skipStoryLines(stepsIterator);
			throw e;
		} finally {
			runAfters();
		}
	}

	private void createNewStepsInstance(Class<?> steps) {
		try {
			stepsInstance = steps.newInstance();
		} catch (InstantiationException ex) {
			throw new StoryParseException("steps class " + steps + " is abstract", ex);
		} catch (IllegalAccessException ex) {
			throw new StoryParseException("steps class " + steps + " is not public", ex);
		}
	}

	private void runBefores() {
		runFor(StepType.BEFORE);
	}

	private void runFor(StepType type) {
		for (StepsLine stepsLine : annotatedMethods.get(type)) {
			invoke(stepsLine.getTargetMethod(), new Object[0]);
		}
	}

	private void executeStoryLines(Iterator<String> stepsIterator) {
		while (stepsIterator.hasNext()) {
			executeStoryLine(stepsIterator.next());
		}
	}

	protected void executeStoryLine(String line) {
		StepType stepType = determineStepType(line);
		// Drops the first word and its space, so "Given a user" gives "a user"; with no space,
		// indexOf returns -1 and the whole line is kept.
		String remainingWords = line.substring(line.indexOf(' ') + 1);
		StepsLine stepMethod = annotatedMethods.lookup(stepType, remainingWords);
		invoke(stepMethod.getTargetMethod(), stepMethod.getMatchedParameters());
	}

	private void skipStoryLines(Iterator<String> stepsIterator) {
		while (stepsIterator.hasNext()) {
			skipStoryLine(stepsIterator.next());
		}
	}

	protected void skipStoryLine(String line) {
	}

	private StepType determineStepType(String line) {
		String firstWord = line.split(" ", 2)[0].trim();
		StepType stepType = stepTypeFrom(firstWord);
		if (stepType == null) {
			throw new StoryParseException("can't parse line " + line);
		}
		return stepType;
	}

	private StepType stepTypeFrom(String firstWord) {
		StepType stepType = StepType.valueOfAnnotationName(firstWord);
		// "And" in any letter case inherits the previous type; the result is stored even when
		// null, so the next "And" follows it.
		if (stepType == null && firstWord.equalsIgnoreCase("and")) {
			stepType = lastType;
		}
		lastType = stepType;
		return stepType;
	}

	private void invoke(Method method, Object[] args) {
		try {
			method.invoke(stepsInstance, args);
		} catch (IllegalAccessException ex) {
			throw new StoryParseException("step method " + method + " is not public", ex);
		} catch (InvocationTargetException ex) {
			throw new StoryParseException("step method " + method + " threw an error", ex);
		}
	}

	private void runAfters() {
		runFor(StepType.AFTER);
	}

}
