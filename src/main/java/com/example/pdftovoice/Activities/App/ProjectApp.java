/*
 * Initializes the Mobile Ads SDK once when the app process starts, before any ad loads.
 */
package com.example.pdftovoice.Activities.App;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class ProjectApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
    }
}
