package api;

/*
 * Stand-in shape of a Facebook SDK internal (not served here) that the dead library copy
 * app/auth compiles against; no job of the app reaches it.
 */
public interface ServerRequest {

    interface Callback {
        void onCompleted(ServerResponse response);
    }
}
