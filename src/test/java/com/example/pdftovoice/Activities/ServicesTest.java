/*
 * Robolectric tests of two services. The Firebase messaging service posts every message as
 * notification id 1000, which replaces the one shown before. It takes the body from a message's
 * notification part, and uses the app name as title with no text for a data-only message.
 * MyService, when this app has an enabled input method, finishes the running MainActivity and
 * starts a new one with ACTION_STARTED_FROM_SERVICE.
 */
package com.example.pdftovoice.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.example.pdftovoice.Activities.Activities.MainActivity;
import com.example.pdftovoice.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachPushMessageShowsAsNotification1000() {
        MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String body : new String[]{"hello", "again"}) {
            Bundle message = new Bundle();
            // These "gcm.n." keys give the RemoteMessage a notification part whose body is the
            // given text.
            message.putString("gcm.n.e", "1");
            message.putString("gcm.n.body", body);
            service.onMessageReceived(new RemoteMessage(message));
            Notification shown = shadowOf(notifications).getNotification(1000);
            assertEquals(body, shadowOf(shown).getContentText());
            assertEquals(app.getString(R.string.notification_channel_id), shown.getChannelId());
            // Still one notification after the second message, because the same id 1000 replaces
            // the first.
            assertEquals(1, shadowOf(notifications).size());
        }
        Bundle dataOnly = new Bundle();
        dataOnly.putString("text", "hello");
        // A message with only data keys has no notification part, so nothing supplies a body.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        Notification shown = shadowOf(notifications).getNotification(1000);
        assertEquals(app.getString(R.string.app_name), shadowOf(shown).getContentTitle());
        assertNull(shadowOf(shown).getContentText());
    }

    @Test
    public void anEnabledKeyboardOfThisAppReopensMainActivity() {
        // A running MainActivity, to show that the service finishes it.
        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One enabled input method whose package is this app, which is what makes the service act.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), "Keyboard", "Keyboard", null)));
        // onHandleIntent is called directly with a null intent; the service does not need the
        // intent's contents for this path.
        Robolectric.buildIntentService(MyService.class).create().get().onHandleIntent(null);
        // The start is read from the application, because the service starts the activity from its
        // own context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_STARTED_FROM_SERVICE, opened.getAction());
        assertTrue(old.isFinishing());
    }
}
