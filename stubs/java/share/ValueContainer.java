package share;

/*
 * Stand-in shape of a Facebook SDK internal (not served here) that the dead library copy
 * app/auth compiles against; no job of the app reaches it.
 */
import java.util.HashMap;
import java.util.Map;

public class ValueContainer {

    public final Map<String, Object> values = new HashMap<>();
}
