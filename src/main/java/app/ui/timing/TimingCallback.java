/*
 * Callback that receives three nanosecond timestamps and a flag saying whether the timeline should
 * advance.
 */
package app.ui.timing;

public interface TimingCallback {
    void onTiming(long systemTimeNanos, long presentationTimeNanos, long finishedTimeNanos, boolean advanceTimeline);
}
