package org.melsatra.badadam;

import java.io.IOException;

import org.melsatra.badadam.steps.AnnotationScanner;
import org.melsatra.badadam.steps.StepsRunner;
import org.melsatra.badadam.story.Scenario;
import org.melsatra.badadam.story.StepsClassNameCalc;
import org.melsatra.badadam.story.StoryLineProcessor;

/**
 * Runs a story from the classpath against the steps class its file name names, e.g.
 * "com/x/my_story.txt" against <code>com.x.MyStorySteps</code>. Each scenario runs on a new
 * instance of the steps class; the first failing scenario ends the run.
 */
public class StoryRunner {

	private final String storyFile;

	/**
	 * @param storyFile
	 *            The story's classpath resource path, e.g. "com/x/my_story.txt".
	 */
	public StoryRunner(String storyFile) {
		this.storyFile = storyFile;
	}

	public void run() throws IOException, ClassNotFoundException {
		StoryLineProcessor story = new StoryLineProcessor(storyFile);
		Class<?> stepsClass = new StepsClassNameCalc(storyFile).stepsClass();
		AnnotationScanner scanner = new AnnotationScanner();
		scanner.scanClass(stepsClass);
		StepsRunner stepsRunner = new StepsRunner(scanner.getAnnotatedMethods());
		for (Scenario scenario : story.getScenarios()) {
			stepsRunner.runScenarioAgainstSteps(scenario, stepsClass);
		}
	}

}
