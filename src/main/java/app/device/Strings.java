package app.device;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public class Strings {

    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * Tells the nullness checker that a false result means the argument is non-null.
     */
    @EnsuresNonNullIf(expression = "#1", result = false)
    public static boolean isBlank(String string) {
        // Whitespace-only strings count as blank.
        return string == null || string.trim().isEmpty();
    }

}
