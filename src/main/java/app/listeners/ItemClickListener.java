/*
 * Single callback that adapters invoke when an item is chosen.
 */
package app.listeners;

/**
 * A row, chip or sheet option was chosen: the item is the row's model, its id or its position,
 * as each adapter hands it.
 */
public interface ItemClickListener {

    void onItemClick(Object item);
}
