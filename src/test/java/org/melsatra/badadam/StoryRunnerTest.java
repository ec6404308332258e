/*
 * Runs shop.story through ShopSteps end to end, then tests the parts: StepsRunner on hand-built
 * scenarios, AnnotationScanner on classes whose $variables disagree with their parameters, and
 * StepsClassNameCalc on story file names.
 */
package org.melsatra.badadam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.melsatra.badadam.steps.AnnotationScanner;
import org.melsatra.badadam.steps.StepsRunner;
import org.melsatra.badadam.story.Scenario;
import org.melsatra.badadam.story.StepsClassNameCalc;
import org.melsatra.badadam.story.StoryParseException;

public class StoryRunnerTest {

	@Test
	public void runsEachScenarioOnANewStepsInstance() throws Exception {
		ShopSteps.calls.clear();
		new StoryRunner("org/melsatra/badadam/shop.story").run();
		// Scenario one stocks 10, takes 3 and then 2 (the And line runs the When method), leaving
		// 5; scenario two reaches stock through its alias text.
		assertEquals(Arrays.asList("before 0", "stock 10", "take 3", "take 2", "left 5", "after",
				"before 0", "stock 5", "left 5", "after"), ShopSteps.calls);
	}

	@Test
	public void failingStepFailsTheScenarioAndAfterStillRuns() {
		ShopSteps.calls.clear();
		// The Then finds 10 apples, not 6, so it fails; the later When never runs, yet the After
		// hook does.
		StoryParseException failure = runShopScenario("Given a shop with 10 apples", "Then 6 apples are left",
				"When the customer takes 1");
		// The AssertionError sits two causes deep.
		assertTrue(failure.getCause().getCause() instanceof AssertionError);
		assertEquals(Arrays.asList("before 0", "stock 10", "left 6", "after"), ShopSteps.calls);

		// No step text matches "the customer pays".
		failure = runShopScenario("When the customer pays");
		assertTrue(failure.getMessage(), failure.getMessage().startsWith("no matching step method"));
	}

	private StoryParseException runShopScenario(String... steps) {
		Scenario scenario = new Scenario("failing");
		// Built by hand, so the steps skip the parser's order rules.
		scenario.getSteps().addAll(Arrays.asList(steps));
		AnnotationScanner scanner = new AnnotationScanner();
		scanner.scanClass(ShopSteps.class);
		try {
			new StepsRunner(scanner.getAnnotatedMethods()).runScenarioAgainstSteps(scenario, ShopSteps.class);
		} catch (StoryParseException expected) {
			return expected;
		}
		// Reached only if no StoryParseException was thrown.
		throw new AssertionError("the scenario passed");
	}

	public static class TooFewVariables {
		/**
		 * No $variable for the one parameter.
		 */
		@Given("a shop with apples")
		public void stock(int count) {
		}
	}

	public static class TooManyVariables {
		/**
		 * Two $variables for one parameter.
		 */
		@Given("a shop with $count apples and $pears pears")
		public void stock(int count) {
		}
	}

	@Test
	public void scanRejectsVariablesThatDoNotMatchTheParameters() {
		for (Class<?> stepsClass : Arrays.<Class<?>>asList(TooFewVariables.class, TooManyVariables.class)) {
			try {
				new AnnotationScanner().scanClass(stepsClass);
				fail(stepsClass + " was scanned");
			} catch (StoryParseException expected) {
			}
		}
	}

	@Test
	public void storyFileNamesItsStepsClass() throws Exception {
		// The part from '#' on leaves the class name unchanged, so this still gives ShopSteps.
		assertEquals(ShopSteps.class, new StepsClassNameCalc("org/melsatra/badadam/shop#wrong_count.story").stepsClass());
		try {
			new StepsClassNameCalc("org/melsatra/badadam/no_shop.story").stepsClass();
			fail("found a steps class for no_shop.story");
		} catch (ClassNotFoundException expected) {
		}
		try {
			// run reads the story before resolving its class, so a missing file fails with
			// IOException.
			new StoryRunner("org/melsatra/badadam/no_shop.story").run();
			fail("ran a story that does not exist");
		} catch (IOException expected) {
		}
	}

}
