/*
 * Feeds the push-messaging service the intents it receives and checks what it leaves behind. A
 * data message must produce a notification whose tap opens the splash screen with the push's
 * routing extras, and a new-token event must store the device token. Each delivery builds a fresh
 * service instance, so anything carried between deliveries lives in the notification manager or in
 * preferences.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obmeno.activities.SplashActivity;
import com.obmeno.services.NotificationService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aMessageShowsANotificationThatOpensTheSplashWhereItPointsAndANewTokenIsStored() {
        // Title and message become the notification text, type_id picks the channel, and type and
        // type_value ride on the tap intent.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "New card").putExtra("message", "Game cards are back")
                .putExtra("type", "card").putExtra("type_value", "9").putExtra("type_id", "offers");
        Robolectric.buildService(NotificationService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is read again after the second push, so both pushes post under the
        // same id and the later one replaces the earlier.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New card", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Game cards are back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("offers", notification.getChannelId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("card", tap.getStringExtra("type"));
        assertEquals("9", tap.getStringExtra("type_value"));

        // A second push points its tap at its own screen.
        Robolectric.buildService(NotificationService.class, new Intent(message).putExtra("type", "star"))
                .create().startCommand(0, 2);
        // The replaced notification's tap intent carries the second push's type, not the first.
        tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("star", tap.getStringExtra("type"));

        // Token refreshes go to the same service, which writes the token to preferences under
        // device_token.
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-42");
        Robolectric.buildService(NotificationService.class, token).create().startCommand(0, 3);
        assertEquals("fcm-42", AppPreferences.preferences.getString("device_token", ""));
    }
}
