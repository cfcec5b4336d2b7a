/*
 * Holds three fixed identifier strings and returns the same static list on every call.
 */
package app.drabera;

import java.util.Arrays;
import java.util.List;

public class DrabeRaIds {

    private static List<String> drabeRaIds = Arrays.asList(
            "12341111",
            "12341112",
            "12341113"
    );

    public static List<String> getDrabeRaIds() {
        return drabeRaIds;
    }
}
