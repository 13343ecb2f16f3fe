/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed device token is saved in preferences,
 * and each data message becomes a system notification that opens SplashActivity with the message
 * type and value. onMessageReceived reads optional keys from the data map over defaults, builds a
 * PendingIntent, and configures a builder on the channel named by type_id. It creates that channel
 * on Android 8 and later, then posts with a fixed id, so each new message replaces the one already
 * shown.
 */
package com.obmeno.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import prefs.AppPreferences;

import com.obmeno.R;
import com.obmeno.activities.SplashActivity;
import com.obmeno.models.AppModel;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Objects;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Throws NullPointerException if AppModel.getInstance() returns null, stopping before the
        // preference write; commit writes synchronously.
        Objects.requireNonNull(AppModel.getInstance());
        // Stored under the key that the sign-in and registration requests send.
        AppPreferences.editor.putString("device_token", token).commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Message data
        String title = "";
        String message = "";
        String type = "";
        // Also used as the channel id, so messages without type_id all land on channel "1".
        String typeId = "1";
        String typeValue = "";
        // Both defaults only name and describe the channel on Android 8 and later; they never
        // appear in the notification itself.
        String typeTitle = "default title";
        String typeDescription = "default description";

        // Each key overrides its default only when present.
        if (remoteMessage.getData().containsKey("title"))
            title = remoteMessage.getData().get("title");
        if (remoteMessage.getData().containsKey("message"))
            message = remoteMessage.getData().get("message");
        if (remoteMessage.getData().containsKey("type"))
            type = remoteMessage.getData().get("type");
        if (remoteMessage.getData().containsKey("type_value"))
            typeValue = remoteMessage.getData().get("type_value");

        if (remoteMessage.getData().containsKey("type_id"))
            typeId = remoteMessage.getData().get("type_id");

        if (remoteMessage.getData().containsKey("type_title"))
            typeTitle = remoteMessage.getData().get("type_title");

        if (remoteMessage.getData().containsKey("type_description"))
            typeDescription = remoteMessage.getData().get("type_description");


        //Set intent
        Intent intent = new Intent(this, SplashActivity.class);
        // SplashActivity receives these as the type and type_value extras; missing keys arrive as
        // empty strings.
        intent.putExtra("type", type);
        intent.putExtra("type_value", typeValue);

        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag. With request code 0 and
        // FLAG_UPDATE_CURRENT, one PendingIntent is reused and its extras are replaced by the
        // latest message.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }

        //Setup notification settings
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,typeId);

        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setContentIntent(pendingIntent);

        // Content info repeats the title.
        mBuilder.setContentInfo(title);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.img_notification));

        mBuilder.setSmallIcon(R.drawable.ic_small_notification);
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.welcomeBackground));
        // Lights stay on for 1000 ms and off for 300 ms; on Android 8 and later the channel's
        // lights, sound and vibration take precedence over these builder settings.
        mBuilder.setLights(ContextCompat.getColor(getApplicationContext(), R.color.welcomeBackground),1000,300);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Build notification and issue it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists updates only its name and description, so
            // importance, lights and vibration keep their first values.
            NotificationChannel notificationChannel = new NotificationChannel(typeId,typeTitle,NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(typeDescription);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Durations are in milliseconds, starting with a pause: wait 100, vibrate 200, wait
            // 300, vibrate 400, wait 500.
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500});

            notifManager.createNotificationChannel(notificationChannel);

        }

        Notification notification = mBuilder.build();
        // Id 0 is shared by every message, so notify replaces the previous notification instead of
        // stacking.
        notifManager.notify(0, notification);
    }
}
