/*
 * Checks that a StepsLine built from step text and a method turns each matched word into that
 * method's parameter type: ints, booleans, quoted strings, bracketed arrays and lists, and files.
 */
package org.melsatra.badadam.steps.line;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StepsLineFactoryTest {

    /**
     * Reflection targets only; their bodies never run.
     */
    public void order(int count, boolean gift, String name, Long[] ids, List<Integer> sizes, File file) {
    }

    public void pack(int[] weights, List<String> labels) {
    }

    @Test
    public void convertsArgumentsToTheParameterTypes() throws Exception {
        Method order = getClass().getMethod("order", int.class, boolean.class, String.class, Long[].class,
                List.class, File.class);
        StepsLine line = new StepsLineFactory("order $count $gift $name $ids $sizes to $file", order).create();

        // "TRUE" is accepted in upper case, the double space is tolerated, the quotes are dropped
        // and "[]" gives an empty list.
        assertTrue(line.matches("order -3  TRUE \"Ann Lee\" [1, 2] [] to notes.txt"));
        assertArrayEquals(new Object[] { -3, true, "Ann Lee", new Long[] { 1L, 2L }, Arrays.asList(),
                new File("notes.txt") }, line.getMatchedParameters());
        // "maybe" is no boolean, and unquoted Ann does not fill the String parameter.
        assertFalse(line.matches("order 3 maybe \"Ann Lee\" [1, 2] [] to notes.txt"));
        assertFalse(line.matches("order 3 true Ann [1, 2] [] to notes.txt"));

        StepsLine pack = new StepsLineFactory("pack $weights $labels", getClass().getMethod("pack", int[].class,
                List.class)).create();
        // The comma inside quotes stays within one list element.
        assertTrue(pack.matches("pack [2, 0] [\"a, b\", \"c\"]"));
        assertArrayEquals(new Object[] { new int[] { 2, 0 }, Arrays.asList("a, b", "c") },
                pack.getMatchedParameters());
    }

}
