/*
 * Turns a resource path into a display name by keeping the part after the last slash and replacing
 * underscores and dots with blanks, e.g. "stories/jackie_works.story" becomes "jackie works
 * story".
 */
package org.melsatra.badadam.story;

public class ReadableResourceName {

    private String readableName;

    public ReadableResourceName(String fileName) {
        String resourceName = plainNameOf(fileName);
        readableName = readableNameOf(resourceName);
    }

    private String plainNameOf(String fileName) {
        // Without a slash, lastIndexOf gives -1, so the whole name is kept.
        return fileName.substring(fileName.lastIndexOf('/') + 1);
    }

    private String readableNameOf(String resourceName) {
        return resourceName.replace('_', ' ').replace('.', ' ');
    }

    public String getName() {
        return readableName;
    }

}
