/*
 * Derives the steps class for a story resource path: the directory becomes the package, and the
 * file name, without its extension, is split at underscores and hyphens and camel-cased. A
 * trailing #suffix is dropped and "Steps" appended. Example: "org/acme/jackie_works-today#2.story"
 * gives package "org.acme" and name "JackieWorksToday#2", then "JackieWorksToday", and loads
 * org.acme.JackieWorksTodaySteps. The path needs a slash and the file name a dot, otherwise
 * substring gets -1 and throws.
 */
package org.melsatra.badadam.story;

public class StepsClassNameCalc {

    private final String storyFileResource;

    public StepsClassNameCalc(String storyFile) {
        this.storyFileResource = storyFile;
    }

    public Class<?> stepsClass() throws ClassNotFoundException {
        String stepsPackageName = stepsPackage();
        String stepsClassName = stepsSimpleClass();

        if (stepsClassName.indexOf('#') != -1) {
            // drop the trailing #suffix from the class name
            String shorterName = stepsClassName.replaceAll("#[^#]*$", "");
            return loadClass(stepsPackageName, shorterName);
        } else {
            return loadClass(stepsPackageName, stepsClassName);
        }
    }

    private String stepsPackage() {
        String resourcePath = storyFileResource.substring(0, storyFileResource.lastIndexOf('/'));
        return resourcePath.replace('/', '.');
    }

    private String stepsSimpleClass() {
        String resourceName = storyFileResource.substring(storyFileResource.lastIndexOf('/') + 1);
        String resourcePlainName = resourceName.substring(0, resourceName.lastIndexOf('.'));

        return snake2Camel(resourcePlainName);
    }

    private String snake2Camel(String snake) {
        StringBuilder buf = new StringBuilder();
        // Each part must be non-empty: two adjacent separators give an empty part, and
        // substring(0, 1) on it throws.
        for (String part : snake.split("_|-")) {
            buf.append(part.substring(0, 1).toUpperCase());
            if (part.length() > 1) {
                buf.append(part.substring(1));
            }
        }
        return buf.toString();
    }

    private Class<?> loadClass(String stepsPackageName, String stepsClassName)
            throws ClassNotFoundException {

        String fullClassName = stepsPackageName + "." + stepsClassName + "Steps";
        return loadClass(fullClassName);
    }

    private Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

}
