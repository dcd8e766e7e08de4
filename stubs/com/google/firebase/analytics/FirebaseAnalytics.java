/*
 * Plain stand-in for Firebase Analytics (com.google.firebase.analytics), which is not rebuilt: the
 * real package breaks beside the ads SDK in this build. It only logs the screens it is told of.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i("FirebaseAnalytics", "screen " + screenName + " in " + activity.getClass().getSimpleName());
    }
}
