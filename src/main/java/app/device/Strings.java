/*
 * Holds string helpers; isBlank treats null, empty and whitespace-only strings alike, so "  "
 * counts as blank.
 */
package app.device;

import java.util.regex.Pattern;

public class Strings {

    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

}
