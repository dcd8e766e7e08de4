/*
 * Shares one FirebaseAnalytics instance through a static field that the first getAnalyticsHelper
 * call fills and every later call returns, whatever context that later call passes. logScreenEvent
 * reports the given name as the current screen of the activity it receives, with no screen class.
 */
package com.example.pdftovoice.Activities.Utils;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private static AnalyticsHelper INSTANCE;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Lazy singleton, like LanguagesHelper; keeps the application context only.
     */
    public static AnalyticsHelper getAnalyticsHelper(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AnalyticsHelper(context.getApplicationContext());
        }
        return INSTANCE;
    }

    public void logScreenEvent(String name, Activity activity) {
        firebaseAnalytics.setCurrentScreen(activity, name, null);
    }
}
