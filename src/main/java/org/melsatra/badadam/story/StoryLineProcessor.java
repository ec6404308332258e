/*
 * Reads a story resource from the classpath in the constructor and feeds every line to a scenario
 * parser, then calls finish, so the scenarios are complete as soon as the object exists. Any parse
 * error or missing resource fails the constructor.
 */
package org.melsatra.badadam.story;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class StoryLineProcessor {

    private final ScenarioParser builder;

    private final String storyFileResource;

    private BufferedReader storyStream;

    public StoryLineProcessor(String storyFile) throws IOException {
        storyFileResource = storyFile;
        // The readable name appears in parse error messages.
        builder = new ScenarioParser(new ReadableResourceName(storyFileResource).getName());
        processStory();
    }

    private void processStory() throws IOException {
        openStory();
        try {
            loadStory();
        } finally {
            closeStory();
        }
    }

    private void openStory() throws IOException {
        // Resolved against the class loader root, so the path has no leading slash.
        InputStream resourceStream = getClass().getClassLoader().getResourceAsStream(storyFileResource);
        if (resourceStream == null) {
            throw new IOException("could not find " + storyFileResource + " on classpath");
        }
        // No charset is given, so the platform default decodes the story.
        storyStream = new BufferedReader(new InputStreamReader(resourceStream));
    }

    private void loadStory() throws IOException {
        String line = null;
        while ((line = storyStream.readLine()) != null) {
            builder.parseLine(line);
        }
        builder.finish();
    }

    private void closeStory() throws IOException {
        storyStream.close();
    }

    public List<Scenario> getScenarios() {
        return builder.getScenarios();
    }

}
