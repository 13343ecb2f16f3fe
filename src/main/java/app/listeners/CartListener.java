/*
 * Callback through which cart rows report a card's new quantity.
 */
package app.listeners;

/**
 * Takes a cart row's new quantity for a card: 0 deletes the line, otherwise isPlus tells an
 * increase from a decrease.
 */
public interface CartListener {

    void changeQuantity(int cardId, int count, boolean isPlus);
}
