package format;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/transport compiles against; no job of the app reaches it.
 */
public final class StatusNames {

    public static String statusName(int status) {
        return String.valueOf(status);
    }
}
