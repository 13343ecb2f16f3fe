package backend;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import java.net.URL;

import logs.LogBatch;

public class TransportBackend {

    public int readTimeout;

    public Object encoder;

    public static class HttpRequest {
        public URL url;
        public String apiKey;
        public LogBatch payload;
    }

    public static class HttpResponse {

        /**
         * Ignores its three arguments, unlike the DataTransport response, which keeps the code,
         * redirect URL and wait.
         */
        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        }
    }
}
