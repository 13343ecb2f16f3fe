package app.home;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.base.BaseActivity;

public class LinkClickMovement extends LinkMovementMethod {
    /**
     * Must be set before any link is tapped, or the tap throws NullPointerException. Held weakly,
     * so a finished activity is not kept alive by it.
     */
    public static WeakReference<BaseActivity> urlHandler;
    public static final LinkClickMovement INSTANCE = new LinkClickMovement();

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only finger-up is handled here; every other action gets the default behaviour.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch point into layout coordinates by removing padding and adding scroll,
            // e.g. x=100, paddingLeft=16, scrollX=0 gives 84.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            // A zero-length range finds the spans covering the tapped character; the first one
            // wins.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);

            if (links.length != 0) {
                String url = links[0].getURL();

                Uri.parse(url);

                // Only secure links are opened; any tapped link consumes the event
                if (url.startsWith("https://")) {
                    urlHandler.get().navigator.openBrowser(url);
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
