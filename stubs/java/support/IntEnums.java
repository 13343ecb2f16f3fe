package support;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/transport compiles against; no job of the app reaches it.
 */
public final class IntEnums {

    public static int hashOf(int value) {
        return value;
    }

    public static boolean equalValues(int a, int b) {
        return a == b;
    }
}
