/*
 * Exercises the request layer that screens use to reach the stub server. DataRequest.sendRequest
 * starts an ApiTask, which shows a loader, sends the parameters and hands the reply to a callback
 * under the caller's id. Each test swaps in a callback that records id, status and JSON, then
 * checks the loader, the cleared parameters and the toast after a success, a failed status and no
 * reply.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.obmeno.activities.UpdateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiTask;
import routing.DataRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * One entry per callback call, holding id, status and JSON in that order.
     */
    private final List<Object[]> replies = new ArrayList<>();

    private DataRequest request() {
        // Launching UpdateActivity yields a DataRequest bound to a live activity, which the loader
        // and toasts need.
        DataRequest dataRequest = AppRule.launch(UpdateActivity.class, null).get().dataRequest;
        dataRequest.request.callback = (id, status, json) -> replies.add(new Object[]{id, status, json});
        return dataRequest;
    }

    @Test
    public void aReplyReachesTheCallbackUnderItsIdAndTheDimmedLoaderGoes() {
        DataRequest dataRequest = request();
        ApiTask task = dataRequest.request;

        dataRequest.sendRequest(45, true, "tutorials", null);
        // With the dim flag set, the loader's background holds the dimming colour; this is checked
        // before the reply can arrive.
        assertEquals(0x40000000, ((ColorDrawable) task.loadingView.getBackground()).getColor());
        app.await(() -> !replies.isEmpty());

        assertEquals(45, replies.get(0)[0]);
        assertEquals(true, replies.get(0)[1]);
        // After the reply the loader is removed, the dimming reset and the parameters emptied, so
        // the next request starts clean.
        assertNull(task.loadingView);
        assertFalse(task.dimBackground);
        assertTrue(task.params.isEmpty());
    }

    @Test
    public void aFailedStatusShowsTheMessageOrTheJoinedValidationUnlessMessagesAreOff() throws Exception {
        ApiTask task = request().request;

        // A failed body is handed in directly; the toast lists email's messages before password's,
        // with each field's messages in their given order, joined by newlines.
        task.handleResponse("{\"status\":false,\"validation\":{\"password\":[\"too short\"],\"email\":[\"taken\",\"invalid\"]}}");
        assertEquals("taken\ninvalid\ntoo short", ShadowToast.getTextOfLatestToast());
        assertEquals(false, replies.get(0)[1]);

        task.handleResponse("{\"status\":false,\"message\":\"Coupon expired\"}");
        assertEquals("Coupon expired", ShadowToast.getTextOfLatestToast());

        // With showMessages off the toast is not replaced, yet the callback still runs, so there
        // are three replies.
        task.showMessages = false;
        task.handleResponse("{\"status\":false,\"message\":\"Hidden\"}");
        assertEquals("Coupon expired", ShadowToast.getTextOfLatestToast());
        assertEquals(3, replies.size());
    }

    @Test
    public void noReplyTakesTheLoaderAwayAndSaysSo() {
        DataRequest dataRequest = request();
        ApiTask task = dataRequest.request;

        // An endpoint the stub does not serve gives no usable reply, so the callback is never
        // called; the wait ends when the loader is removed.
        dataRequest.sendRequest(7, true, "no/such/endpoint", "key", "value");
        app.await(() -> task.loadingView == null);

        assertTrue(replies.isEmpty());
        assertEquals(task.activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(task.params.isEmpty());
    }
}
