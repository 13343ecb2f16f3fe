/*
 * A single-method callback, so screens can pass a lambda for back handling.
 */
package callbacks;

/**
 * Handles a back press for the screen it belongs to.
 */
public interface BackPressHandler {

    void onBackPressed();
}
