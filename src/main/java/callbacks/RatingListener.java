/*
 * A single-method interface; implementations react when onRatingAdded is called.
 */
package callbacks;

/**
 * The screen that opened the rating sheet: told once a rating was saved.
 */
public interface RatingListener {
    void onRatingAdded();
}
