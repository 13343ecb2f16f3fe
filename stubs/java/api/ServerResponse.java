package api;

/*
 * Stand-in shape of a Facebook SDK internal (not served here) that the dead library copy
 * app/auth compiles against; no job of the app reaches it.
 */
import org.json.JSONObject;

public class ServerResponse {

    public RequestError error;

    public JSONObject jsonObject;
}
