/*
 * Stateless helpers shared by screens: number and price formatting, gradient parsing, keyboard and
 * error display, and copying picked files into the cache for upload. No method keeps state between
 * calls, so one instance can serve any number of callers.
 */
package app.base;

/**
 * View and value helpers that screens reach through their activity.
 */
public class ViewHelper {

    /**
     * The server sends switches as 1 (on) or 0 (off).
     */
    public boolean isEnabled(int value) {
        // Any other value, such as 2 or -1, counts as off.
        return value == 1;
    }

    /**
     * An amount with two decimals followed by the currency symbol, such as "12.50 SR".
     */
    public String formatPrice(String symbol, double price) {
        // %.2f rounds to two places, so 3.456 gives 3.46, and Locale.ENGLISH keeps the decimal
        // point a dot. trim removes the trailing space when the symbol is blank.
        return String.format(java.util.Locale.ENGLISH, "%.2f %s", price, symbol).trim();
    }

    /**
     * The typeface of the app's message texts.
     */
    public android.graphics.Typeface getTextStyle(android.content.Context context) {
        return android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL);
    }

    /**
     * Hides the soft keyboard from the activity's focused view, if any.
     */
    public void hideKeyboard(android.app.Activity activity) {
        android.view.View view = activity.getCurrentFocus();
        if (view != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Copies each picked content Uri into the app's cache, as the files of a multipart request
     * (attachments[0], attachments[1] ...). A Uri that cannot be read is left out.
     */
    public java.util.HashMap<String, java.io.File> toFileParts(android.app.Activity activity, java.util.List<android.net.Uri> uris) {
        java.util.HashMap<String, java.io.File> files = new java.util.HashMap<>();
        for (int i = 0; i < uris.size(); i++) {
            // The index in the name keeps two Uris with the same last segment from writing to one
            // cache file.
            java.io.File file = new java.io.File(activity.getCacheDir(), "attachment" + i + "_" + uris.get(i).getLastPathSegment());
            try (java.io.InputStream in = activity.getContentResolver().openInputStream(uris.get(i));
                 java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Keys keep the Uri's index, so a skipped Uri leaves a gap. For example, if the
                // second of three fails, the map holds attachments[0] and attachments[2].
                files.put("attachments[" + i + "]", file);
            } catch (java.io.IOException e) {
                // The partly written file is removed; try-with-resources has already closed both
                // streams by now.
                file.delete();
            }
        }
        return files;
    }

    /**
     * True for a plain address such as "name@mail.com".
     */
    public boolean isValidEmail(String email) {
        // A null address returns false rather than throwing.
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Puts the warning on the field itself and moves the focus there.
     */
    public void showInputError(android.app.Activity activity, android.widget.EditText editText, int warning) {
        editText.setError(activity.getString(warning));
        editText.requestFocus();
    }

    /**
     * Brings the part of the form that is missing into view and tells the user what it lacks.
     */
    public void showViewError(android.app.Activity activity, android.view.View view, int warning) {
        // The rectangle is in the view's own coordinates, so the whole view is asked onto the
        // screen.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()));
        util.Messages.showWarning(activity, activity.getString(warning));
    }

    /**
     * A request that shows its own loader is about to go out: the keyboard goes so the loader is
     * seen.
     */
    public void showProgress(android.app.Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * The old price of an offer, formatted as formatPrice does; no old price gives "".
     */
    public String formatOldPrice(String symbol, String oldPrice) {
        // A non-numeric old price throws NumberFormatException; "20" with the symbol SR gives
        // "20.00 SR".
        return oldPrice == null || oldPrice.isEmpty() ? "" : formatPrice(symbol, Double.parseDouble(oldPrice));
    }

    /**
     * The width of the screen in pixels.
     */
    public int getScreenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The direction of a gradient given as a CSS angle in degrees (0 = to top, 90 = to right,
     * 180 = to bottom), rounded to the nearest 45 degrees.
     */
    public android.graphics.drawable.GradientDrawable.Orientation getOrientation(int degrees) {
        android.graphics.drawable.GradientDrawable.Orientation[] orientations = {
                android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP,
                android.graphics.drawable.GradientDrawable.Orientation.BL_TR,
                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                android.graphics.drawable.GradientDrawable.Orientation.TR_BL,
                android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT,
                android.graphics.drawable.GradientDrawable.Orientation.BR_TL};
        // The angle is first brought into 0 to 359, negatives included, then divided by 45 and
        // rounded. For example, -90 becomes 270, index 6, RIGHT_LEFT; 350 rounds to 8, which % 8
        // wraps to 0, BOTTOM_TOP.
        return orientations[Math.round(((degrees % 360) + 360) % 360 / 45f) % 8];
    }

    /**
     * The colours of a gradient such as {"#ff0000", "#0000ff", "90deg"}: every entry but the
     * angle (the last one, when it ends in "deg").
     */
    public int[] getColors(String[] gradient) {
        // Only a last entry ending in deg is dropped, and an empty array gives no colours.
        int count = gradient.length > 0 && gradient[gradient.length - 1].trim().endsWith("deg") ? gradient.length - 1 : gradient.length;
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            // parseColor throws IllegalArgumentException on an entry it cannot read, so one bad
            // colour fails the whole gradient.
            colors[i] = android.graphics.Color.parseColor(gradient[i].trim());
        }
        return colors;
    }

    /**
     * The colours of a pull-to-refresh spinner: the app's brand colours.
     */
    public int[] getColorScheme(android.content.Context context) {
        return new int[]{androidx.core.content.ContextCompat.getColor(context, com.obmeno.R.color.welcomeBackground),
                androidx.core.content.ContextCompat.getColor(context, com.obmeno.R.color.green)};
    }
}
