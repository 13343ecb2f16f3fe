/*
 * Color filter that paints one color over drawn content with SRC_ATOP, so the content's own alpha
 * is kept.
 */
package app.ui.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
    public SrcAtopColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
