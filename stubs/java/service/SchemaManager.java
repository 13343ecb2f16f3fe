package service;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/transport compiles against; no job of the app reaches it.
 */
import android.content.Context;

public class SchemaManager {

    public SchemaManager(Context context, String dbName, int schemaVersion) {
    }
}
