package api;

/*
 * Stand-in shape of a Facebook SDK internal (not served here) that the dead library copy
 * app/auth compiles against; no job of the app reaches it.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
