package app.event;

/**
 * An event's delivery priority (the name R8 left on it), lowest to highest.
 */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
