package jsonencoding;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import java.io.IOException;
import java.io.Writer;

import encoding.EncodeException;

public interface JsonEncoder {

    void encode(Object value, Writer writer) throws EncodeException, IOException;
}
