/*
 * Three priority constants, ordered by declaration.
 */
package app.event;

/**
 * An event's delivery priority, lowest to highest.
 */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
