/*
 * Starts the app the way the launcher would and checks where it goes: the application is
 * ProjectApp, the launcher intent resolves to Splash, the splash image becomes a GIF, and
 * MainActivity starts only once four seconds of looper time have passed.
 */
package com.example.pdftovoice.Activities.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.pdftovoice.Activities.App.ProjectApp;
import com.example.pdftovoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Also the app's start command (README): starts the manifest's launcher and prints where it lands. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheSplashGifThenOpensMainActivityAfterFourSeconds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ProjectApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.open((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        assertEquals(Splash.class, splash.getClass());

        ImageView image = splash.findViewById(R.id.imageview);
        // The GIF is not set during open, so this polls up to 100 times, sleeping 50 ms and
        // running pending main-looper tasks, and gives up after about 5 seconds.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() instanceof GifDrawable);

        // 3900 ms with nothing started and then 100 ms more bracket the four-second delay from
        // both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, Screens.started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents, so the next screen is opened from that intent
        // here.
        Activity reached = Screens.open(MainActivity.class, next);
        System.out.println("Started " + splash.getLocalClassName() + ", reached " + reached.getLocalClassName());
        assertEquals(MainActivity.class, reached.getClass());
    }
}
