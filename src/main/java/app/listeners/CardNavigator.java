/*
 * Callback that maps an integer action code and a Bundle to a screen.
 */
package app.listeners;

import android.os.Bundle;

/**
 * Opens the screen an action names (5 a product page, 16 an occasion page ...) with its arguments.
 */
public interface CardNavigator {

    void navigate(int action, Bundle args);
}
