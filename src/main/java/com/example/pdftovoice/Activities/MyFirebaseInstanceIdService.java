/*
 * Turns each incoming push message into a high-priority notification titled with the app name and
 * showing the message body, on a channel created when the OS requires channels.
 */
package com.example.pdftovoice.Activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.pdftovoice.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String title = getString(R.string.app_name);
        // A data-only message has no notification part: it shows with the title alone.
        String message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

        String channelId = getString(R.string.notification_channel_id);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Vibration timing in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
        long[] pattern = {0, 1000, 500, 1000};
        // Channels exist from Android 8.0 on; creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);

            mChannel.setDescription("");
            mChannel.enableLights(true);

            mChannel.setVibrationPattern(pattern);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Earlier versions ignore the channel id and use the builder's own settings.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        // Default sound, vibration and lights.
        mBuilder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_icon)
                .setColor(Color.BLUE);

        // The fixed id 1000 makes each new message replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(1000, mBuilder.build());
    }
}
