package app.listeners;

/**
 * The screen that owns the cart list (CartFragment); the cart's rows and footer hand their
 * actions back to it.
 */
public interface CartActionListener {
}
