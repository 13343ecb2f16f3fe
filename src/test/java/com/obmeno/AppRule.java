/*
 * Sets up, for each Robolectric test, the ApiServer and the app's api_base_url pointing at it, and
 * gives helpers to run the main looper until replies arrive, to move its clock, to catch started
 * activities and to lay out lists. before() must run before any screen is launched, because the
 * URL and the request queue are reset there. The static helpers measure views at a fixed size, so
 * RecyclerView rows exist to be found and clicked.
 */
package com.obmeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import prefs.AppPreferences;
import queue.RequestQueueHolder;
import stubserver.ApiServer;

/**
 * Starts the stand-in API server for a test, points the app's api_base_url at it, and lets the
 * test wait for replies as the main looper would deliver them.
 */
public class AppRule extends ExternalResource {

    public final ApiServer server = new ApiServer();

    @Override
    protected void before() throws Throwable {
        // Robolectric starts no content provider from the manifest: Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // start() returns the server's base URL, so the URL can be written to preferences only
        // after the server is up.
        String url = server.start();
        // Stops and clears a queue that an earlier test left in the static holder, so that test's
        // queue is not used in this one.
        if (RequestQueueHolder.instance != null) {
            RequestQueueHolder.instance.requestQueue.stop();
            RequestQueueHolder.instance = null;
        }
        // commit() writes synchronously, so the first request a screen makes already goes to this
        // server.
        AppPreferences.editor.putString("api_base_url", url).commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper, network replies included, until the condition holds (10 s at most). */
    public void await(BooleanSupplier condition) {
        // The 10-second limit is wall-clock time, since replies come on other threads.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before running the looper, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives network threads time to post their replies before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, firing what was posted for that time. */
    public void advance(long millis) {
        // The main looper is paused in Robolectric, so posted delays, such as countdowns, fire
        // only when its clock is moved on like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the activity has started another one and returns that intent. */
    public Intent nextStarted(Activity activity) {
        // A one-element array holds the result, because the lambda can only capture an effectively
        // final local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a later
        // started activity.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays the view out at a phone's width, so lists make their rows. */
    public static void layout(View view) {
        // An exact 1080 x 4000 measure is enough for the lists here to create their rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The row at the position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        // Throws NullPointerException if no holder is bound at that position after layout, for
        // example when it lies past the 4000-pixel height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Has the list bind its rows again after their data changed, as it does with recycled rows, and
     * checks that the row at the position is shown by the holder it had.
     */
    public static void rebind(RecyclerView list, int position, RecyclerView.ViewHolder holder) {
        // notifyDataSetChanged followed by layout makes the list bind every row again.
        list.getAdapter().notifyDataSetChanged();
        layout(list);
        // Holders are compared by identity, so the check fails if the row was bound to a different
        // holder.
        if (list.findViewHolderForAdapterPosition(position) != holder) {
            throw new AssertionError("the row took another holder");
        }
    }

    public static String text(View root, int id) {
        // The id must name a TextView below root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible; a
        // null intent makes Robolectric use a default one.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup();
    }
}
