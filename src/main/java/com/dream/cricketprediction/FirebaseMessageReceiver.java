/*
 * Turns each Firebase Cloud Messaging message that carries a notification payload into a system
 * notification, provided the "push" preference "status" is not false. A missing key counts as
 * enabled. showNotification builds a notification that opens MainActivity; on API 16 and above it
 * uses a custom layout filled with the title, body and logo. On API 26 and above it creates the
 * "notification_channel" channel before posting.
 */
package com.dream.cricketprediction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.dream.team.prediction.proapps.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification payload, or with push switched off in Settings, produce no notification.
        if(remoteMessage.getNotification()!=null && getSharedPreferences("push", MODE_PRIVATE).getBoolean("status", true))
        {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }
    public final RemoteViews createCustomNotificationView(String title, String message) {
        RemoteViews notificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        notificationView.setTextViewText(R.id.title, title);
        notificationView.setTextViewText(R.id.message, message);
        notificationView.setImageViewResource(R.id.icon, R.drawable.logo);
        return notificationView;
    }
    public void showNotification(String title, String message) {
        Intent jumpIntent;
        jumpIntent = new Intent(FirebaseMessageReceiver.this, MainActivity.class);
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire only once. The mutability flag must be given
        // explicitly on API 31 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, jumpIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel")
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        // On API 16 and above the custom RemoteViews replace the standard title and text, so
        // setContentTitle and setContentText are used only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RemoteViews notificationView = createCustomNotificationView(title, message);
            notificationBuilder.setContent(notificationView);
        } else {
            notificationBuilder
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.logo);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not reset its importance, so running
            // this on every message is allowed.
            NotificationChannel nChannel = new NotificationChannel("notification_channel", "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(nChannel);
        }
        // The id is always 0, so each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
