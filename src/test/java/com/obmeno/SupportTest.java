/*
 * Tests the support screens against the server's support part: the ticket list, a new ticket made
 * through the selection sheet, a ticket's thread with its replies and attachments, the questions
 * and answers, and the contact screen. Every test starts signed in with one token, and its user
 * and two ticket types are set before any activity is launched; tickets are put on the server
 * through ticket before launch. Screens fill from server replies, so the tests find views by their
 * shown text through awaitText, which lays the window out and polls until the text appears, and
 * they click what they find through click.
 */
package com.obmeno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmeno.activities.DetailsTicketActivity;
import com.obmeno.activities.FaqaActivity;
import com.obmeno.activities.NewTicketActivity;
import com.obmeno.activities.SupportActivity;
import com.obmeno.activities.TicketsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import app.adapters.ReplyHolder;
import app.adapters2.TicketReplyAdapter;
import app.ui.TicketReplyFragment;
import picker.AttachmentPickerSheet;
import prefs.AppPreferences;
import stubserver.SupportServer;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The server's support part, set in signIn; the helpers and tests use it to seed data and to
     * read what the app sent.
     */
    private SupportServer support;

    @Before
    public void signIn() throws Exception {
        // Robolectric does not start the manifest's content providers: Picasso's gives it its context.
        support = app.server.support;
        // The user record is keyed by the same token that is written to preferences, so the app's
        // requests are answered as this user.
        app.server.users.put("tok", new JSONObject().put("name", "Sara").put("api_token", "tok"));
        // commit() writes at once, before any activity reads the preferences.
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", "tok").commit();
        // Two ticket types, keys 1 and 2, which the new-ticket sheet lists and which typeId refers
        // to.
        support.ticketTypes.put(new JSONObject().put("key", 1).put("val", "Payment"))
                .put(new JSONObject().put("key", 2).put("val", "Delivery"));
    }

    /**
     * Builds a ticket with one reply per given string, all by the same user and with no
     * attachments, and appends it to the token's list, which is made on first use. A closed value
     * of 1 gives the closed status and its colour; any other value gives an open one. The same
     * object is returned, so a test can still change it after it is on the server.
     */
    private JSONObject ticket(int id, String title, int closed, String... replies) throws Exception {
        JSONArray list = new JSONArray();
        for (String reply : replies) {
            list.put(new JSONObject().put("user_name", "Sara").put("details", reply).put("attachments", new JSONArray()));
        }
        JSONObject ticket = new JSONObject().put("id", id).put("title", title).put("type", "Payment")
                .put("status", closed == 1 ? "Closed" : "Open").put("color", closed == 1 ? "#2E7D32" : "#F9A825")
                .put("is_closed", closed).put("created_at", "2026-12-01").put("replies", list);
        support.tickets.computeIfAbsent("tok", t -> new JSONArray()).put(ticket);
        return ticket;
    }

    /**
     * Adds an image row to the media store and returns its uri; the image's bytes are supplied
     * separately through the content resolver's shadow.
     */
    private static Uri image(android.app.Activity activity, String name) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Lays the view's window out at a phone's size, so lists make their rows. */
    private static void layout(View view) {
        View root = view.getRootView();
        // The height is at most 5000, so the window takes the height its content needs up to that
        // limit, and a list gets room to make rows beyond one screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The shown text view under root whose text is text, or null. */
    private static TextView text(View root, String text) {
        // isShown also checks every parent, so a text inside a hidden or collapsed part is not
        // found. Children are searched depth first in order, and the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls until a shown text view with this text is under root and returns it. The window is
     * laid out on each poll, since rows made from a late reply exist only after a layout. The
     * one-element array carries the match out of the lambda.
     */
    private TextView awaitText(View root, String value) {
        TextView[] found = new TextView[1];
        app.await(() -> {
            layout(root);
            return (found[0] = text(root, value)) != null;
        });
        return found[0];
    }

    /** Clicks the view, or the row around it that takes the clicks. */
    private static void click(View view) {
        // The view must have an ancestor with a click listener; otherwise the walk climbs past the
        // window's root and fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The selection sheet's view, once the sheet is shown. */
    private View sheet(NewTicketActivity activity) {
        // The sheet's view exists only once the fragment is shown, which happens after the click
        // that opens it.
        app.await(() -> activity.selectionSheet.getView() != null);
        return activity.selectionSheet.getView();
    }

    /**
     * Searches only the activity's own fragments, not their children, and returns the first one of
     * the given type, or null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static View root(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void ticketsListShowsTheUsersTicketsAndItsButtonOpensANewTicket() throws Exception {
        // Ticket 7 is open and ticket 8 is closed, so each list heading has one row under it.
        ticket(7, "Card not delivered", 0, "Where is my card?");
        ticket(8, "Refund", 1, "Please refund");
        TicketsActivity activity = AppRule.launch(TicketsActivity.class, null).get();

        awaitText(root(activity), "Card not delivered");
        assertNotNull(text(root(activity), "Open tickets"));
        assertNotNull(text(root(activity), "Closed tickets"));
        assertNotNull(text(root(activity), "Refund"));
        assertEquals(View.VISIBLE, activity.newTicketButton.getVisibility());

        activity.newTicketButton.performClick();
        assertEquals(NewTicketActivity.class.getName(), app.nextStarted(activity).getComponent().getClassName());
        // The title's text view takes no clicks itself, so the click goes to the ticket row around
        // it, which must open the details with ticket 8's id.
        click(text(root(activity), "Refund"));
        Intent details = app.nextStarted(activity);
        assertEquals(DetailsTicketActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8, details.getIntExtra("id", 0));
    }

    @Test
    public void newTicketTakesATypeAndAnOrderFromTheSheetAndIsSent() throws Exception {
        // One order belonging to the user, id 1002, which the order sheet shows as "Order #1002".
        app.server.orders.add("tok", new JSONObject().put("id", 1002));
        NewTicketActivity activity = AppRule.launch(NewTicketActivity.class, null).get();

        // Each field opens the selection sheet, and a tap on a row there puts that choice into the
        // field.
        activity.typeText.performClick();
        click(awaitText(sheet(activity), "Delivery"));
        assertEquals("Delivery", activity.typeText.getText().toString());
        activity.orderText.performClick();
        click(awaitText(sheet(activity), "Order #1002"));
        assertEquals("Order #1002", activity.orderText.getText().toString());
        activity.titleEdit.setText("Late card");
        activity.detailsEdit.setText("My card has not come");
        activity.submitText.performClick();
        app.await(activity::isFinishing);

        // The new ticket is the token's first, holding the chosen type's name and the order's id,
        // with the details as its first reply.
        JSONObject ticket = support.tickets.get("tok").getJSONObject(0);
        assertEquals("Delivery", ticket.getString("type"));
        assertEquals(1002, ticket.getInt("order_id"));
        assertEquals("Late card", ticket.getString("title"));
        assertEquals("My card has not come", ticket.getJSONArray("replies").getJSONObject(0).getString("details"));
        assertEquals("Your ticket was sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyWithPickedImagesIsUploadedAndTheThreadReloads() throws Exception {
        ticket(3, "Card not delivered", 0, "Where is my card?");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsTicketActivity.class).putExtra("id", 3);
        DetailsTicketActivity activity = AppRule.launch(DetailsTicketActivity.class, intent).get();
        // Three images on the device, for the picker (newest first: the order depends on their times).
        Uri first = image(activity, "first.jpg");
        Uri second = image(activity, "second.jpg");
        Uri third = image(activity, "third.jpg");
        // Each image gets distinct bytes, 3, 2 and 1 long, so the uploads can be told apart below.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(first, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(second, () -> new ByteArrayInputStream(new byte[]{4, 5}));
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(third, () -> new ByteArrayInputStream(new byte[]{6}));
        awaitText(root(activity), "Where is my card?");

        activity.replyCard.performClick();
        // The reply card opens the reply fragment in the activity's fragment manager; the picker
        // then opens as that fragment's child.
        app.await(() -> fragment(activity, TicketReplyFragment.class) != null);
        TicketReplyFragment reply = fragment(activity, TicketReplyFragment.class);
        reply.attachButton.performClick();
        app.await(() -> reply.getChildFragmentManager().getFragments().size() == 1);
        AttachmentPickerSheet picker = (AttachmentPickerSheet) reply.getChildFragmentManager().getFragments().get(0);
        // Compared as sets, since the picker's order depends on the images' times.
        assertEquals(new java.util.HashSet<>(Arrays.asList(first, second, third)), new java.util.HashSet<>(picker.images));
        for (Uri image : Arrays.asList(first, second, third)) {
            ((ViewGroup) picker.requireView()).getChildAt(picker.images.indexOf(image)).performClick();
        }
        // Tapping first, second and third in that order, each at its own index in the picker's
        // list, and then done gives the reply its attachments in tap order.
        picker.doneView.performClick();
        assertEquals(Arrays.asList(first, second, third), reply.attachments);
        layout(reply.requireView());
        // The second image is taken off again before sending.
        ((ViewGroup) reply.attachmentsRecycler.getChildAt(1)).getChildAt(1).performClick();
        // With the second image removed, the list holds first and then third.
        assertEquals(Arrays.asList(first, third), reply.attachments);
        reply.messageEditText.setText("Here is the receipt");
        reply.submitButton.performClick();

        // The thread reloads after the send, so the new reply's text appearing in it shows that
        // the send is done; by then the fragment is gone.
        awaitText(root(activity), "Here is the receipt");
        assertFalse(reply.isAdded());
        JSONObject sent = support.tickets.get("tok").getJSONObject(0).getJSONArray("replies").getJSONObject(1);
        assertEquals(2, sent.getJSONArray("attachments").length());
        // Uploads are named by ticket and by place, so after the removal the first image's bytes
        // go to ticket3-1 and the third image's to ticket3-2, and the second image is never sent.
        assertArrayEquals(new byte[]{1, 2, 3}, support.uploads.get("ticket3-1"));
        assertArrayEquals(new byte[]{6}, support.uploads.get("ticket3-2"));
        assertTrue(sent.getJSONArray("attachments").getString(0).endsWith("/uploads/ticket3-1"));
    }

    @Test
    public void aRecycledReplyRowShowsThePlaceholderForAReplyWithoutAPicture() throws Exception {
        // Two replies are set; only the first gets an avatar, added through the returned object
        // after the ticket is already on the server.
        JSONObject ticket = ticket(3, "Card not delivered", 0, "Where is my card?", "It is on its way");
        ticket.getJSONArray("replies").getJSONObject(0).put("user_avatar", support.baseUrl + "uploads/avatar.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsTicketActivity.class).putExtra("id", 3);
        DetailsTicketActivity activity = AppRule.launch(DetailsTicketActivity.class, intent).get();
        awaitText(root(activity), "It is on its way");
        layout(activity.repliesView);
        // Row 1 holds the reply with no avatar; the red drawable plays a picture left in the row
        // by an earlier bind.
        ReplyHolder row = (ReplyHolder) activity.repliesView.findViewHolderForAdapterPosition(1);
        ColorDrawable firstPicture = new ColorDrawable(Color.RED);
        row.imageView.setImageDrawable(firstPicture);

        ((TicketReplyAdapter) activity.repliesView.getAdapter()).replies.remove(0);
        // After the first reply is removed from the adapter's list, the row is bound again.
        AppRule.rebind(activity.repliesView, 1, row);
        assertNotNull(row.imageView.getDrawable());
        // The bind must set its own placeholder rather than keep the red drawable or leave the
        // image empty.
        assertNotSame(firstPicture, row.imageView.getDrawable());
    }

    @Test
    public void faqQuestionOpensItsAnswerAndClosesTheOneOpenBefore() throws Exception {
        // The first answer is HTML; only its text, without the tags, is shown and searched for.
        support.faqs.put(new JSONObject().put("name", "Orders").put("items", new JSONArray()
                .put(new JSONObject().put("id", 1).put("question", "When does my card come?").put("answer", "<b>At once</b>"))
                .put(new JSONObject().put("id", 2).put("question", "Can I get a refund?").put("answer", "Within a day"))));
        FaqaActivity activity = AppRule.launch(FaqaActivity.class, null).get();

        awaitText(root(activity), "When does my card come?");
        // Answers start out closed.
        assertNull(text(root(activity), "At once"));
        click(text(root(activity), "When does my card come?"));
        awaitText(root(activity), "At once");
        click(text(root(activity), "Can I get a refund?"));
        awaitText(root(activity), "Within a day");
        // One second of app time lets the first answer finish closing, so it is no longer shown
        // after a new layout.
        app.advance(1000);
        layout(root(activity));
        assertNull(text(root(activity), "At once"));
    }

    @Test
    public void supportShowsTheWaysAndSubjectsAndSendsTheMessage() throws Exception {
        // One contact marked as an email, and two subjects with ids 4 and 5.
        support.contacts.put(new JSONObject().put("isEmail", true).put("text", "help@obmeno.example"));
        support.subjects.put(new JSONObject().put("id", 4).put("text", "Payments"))
                .put(new JSONObject().put("id", 5).put("text", "Other"));
        SupportActivity activity = AppRule.launch(SupportActivity.class, null).get();

        // The email contact must start an ACTION_SENDTO with a mailto: uri for its address.
        awaitText(root(activity), "help@obmeno.example").performClick();
        Intent mail = app.nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@obmeno.example", mail.getDataString());
        text(root(activity), "Questions and answers").performClick();
        assertEquals(FaqaActivity.class.getName(), app.nextStarted(activity).getComponent().getClassName());
        ((RadioButton) text(root(activity), "Other")).setChecked(true);
        // Checking "Other" selects subject 5, which must be what the server receives with the
        // message.
        activity.messageEdit.setText("Hello");
        activity.submitText.performClick();
        app.await(activity::isFinishing);

        assertEquals(5, support.messages.getJSONObject(0).getInt("subject_id"));
        assertEquals("Hello", support.messages.getJSONObject(0).getString("message"));
    }

    @Test
    public void theServerRefusesATicketWithoutATypeOrWithAnotherUsersOrder() throws Exception {
        // No ticket is seeded and no order is added for the user in this test.
        NewTicketActivity activity = AppRule.launch(NewTicketActivity.class, null).get();
        activity.titleEdit.setText("Late card");
        activity.detailsEdit.setText("My card has not come");

        // With no type chosen, the send is refused with a toast; the test waits for it, since it
        // may come after a server reply.
        activity.submitText.performClick();
        app.await(() -> "Choose the ticket type".equals(ShadowToast.getTextOfLatestToast()));
        // Type 1 exists, but order 77 is not one of the user's, so the second send is refused too
        // and nothing is stored.
        activity.typeId = 1;
        activity.orderId = 77;
        activity.submitText.performClick();
        app.await(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals(0, support.tickets.get("tok").length());
    }

    @Test
    public void theSelectionSheetMarksTheCurrentChoiceAndHidesItsLoader() throws Exception {
        NewTicketActivity activity = AppRule.launch(NewTicketActivity.class, null).get();
        // 2 is Delivery's key, so that row must be marked when the sheet opens.
        activity.typeId = 2;

        activity.typeText.performClick();
        TextView delivery = awaitText(sheet(activity), "Delivery");

        // The loader is left invisible, not gone, once the types are in.
        assertEquals(View.INVISIBLE, activity.selectionSheet.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.selectionSheet.binding.titleText.getVisibility());
        ViewGroup row = (ViewGroup) delivery.getParent();
        // The row's second child is the mark: it is shown on the current choice and gone on the
        // others.
        assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) text(activity.selectionSheet.requireView(), "Payment").getParent()).getChildAt(1).getVisibility());
    }

    @Test
    public void aReplyToAClosedTicketIsRefusedAndTheSheetStaysReadyToSendAgain() throws Exception {
        ticket(4, "Refund", 1, "Please refund");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsTicketActivity.class).putExtra("id", 4);
        DetailsTicketActivity activity = AppRule.launch(DetailsTicketActivity.class, intent).get();
        awaitText(root(activity), "Please refund");
        activity.replyCard.performClick();
        app.await(() -> fragment(activity, TicketReplyFragment.class) != null);
        TicketReplyFragment reply = fragment(activity, TicketReplyFragment.class);

        // An empty message sends nothing, so the ticket keeps its one reply.
        reply.submitButton.performClick();
        assertEquals(1, support.tickets.get("tok").getJSONObject(0).getJSONArray("replies").length());
        reply.messageEditText.setText("Any news?");
        // The toast count is taken before sending, so that exactly one new toast can be checked.
        int toasts = ShadowToast.shownToastCount();
        reply.submitButton.performClick();
        // The binding's priceText is the view shown while sending; it is visible at once on submit
        // and is hidden again when the server's refusal comes.
        View loading = (View) reply.binding.priceText;
        assertEquals(View.VISIBLE, loading.getVisibility());
        app.await(() -> loading.getVisibility() == View.GONE);

        // After the refusal the fragment stays added and its submit button keeps its listener, so
        // the same reply can be sent again; the closed ticket still has one reply.
        assertTrue(reply.isAdded());
        assertEquals("This ticket is closed", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(reply.submitButton.hasOnClickListeners());
        assertEquals(1, support.tickets.get("tok").getJSONObject(0).getJSONArray("replies").length());
    }
}
