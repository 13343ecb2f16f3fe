package logs;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import java.io.IOException;
import java.io.Reader;

public final class ResponseParser {

    public static Object parse(Reader reader) throws IOException {
        return new LogResponse();
    }
}
