/*
 * Tests the story parser, first by reading shop.story into named scenarios, then by feeding
 * ScenarioParser one line at a time and checking the message given for a line out of place or for
 * a story that ends too early.
 */
package org.melsatra.badadam.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StoryLineProcessorTest {

    @Test
    public void readsScenariosInFileOrder() throws Exception {
        List<Scenario> scenarios = new StoryLineProcessor("org/melsatra/badadam/shop.story").getScenarios();
        assertEquals(2, scenarios.size());
        assertEquals("Buying apples", scenarios.get(0).getName());
        assertEquals(Arrays.asList("Given a shop with 10 apples", "When the customer takes 3",
                "And the customer takes 2", "Then 5 apples are left"), scenarios.get(0).getSteps());
        // With no title line, the second scenario takes the story's name.
        assertEquals("shop story", scenarios.get(1).getName());
        assertEquals(Arrays.asList("Given 5 apples in stock", "Then 5 apples are left"), scenarios.get(1).getSteps());
    }

    @Test
    public void rejectsLinesWhereTheyAreNotAllowed() {
        // A non-step line is a title only after a Then block.
        assertRejected("Too soon in bad story", "Title", "Given a shop", "Too soon");
        // Given cannot follow When.
        assertRejected("Given a shop in bad story", "When the customer takes 3", "Given a shop");
        assertRejected("And a shop in bad story", "Title", "And a shop");
        // A blank line keeps the candidates, so And still cannot open the story.
        assertRejected("And a shop in bad story", "", "And a shop");
    }

    @Test
    public void rejectsStoriesWithoutThen() {
        String missingThen = "\"Then\" seems to be missing from the last scenario in bad story";
        // Each ends where END is no candidate: after a When, after a new title with no steps, or
        // with only blank lines.
        assertRejected(missingThen, "Given a shop", "When the customer takes 3");
        assertRejected(missingThen, "Given a shop", "Then it is open", "Title");
        assertRejected(missingThen, " ", "");
    }

    private static void assertRejected(String message, String... lines) {
        ScenarioParser parser = new ScenarioParser("bad story");
        try {
            for (String line : lines) {
                parser.parseLine(line);
            }
            // finish checks that the story may end where it stopped.
            parser.finish();
            fail("parsed " + Arrays.asList(lines));
        } catch (StoryParseException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

}
