/*
 * Keeps one process-wide interstitial ad, loads it at creation and reloads it after each close or
 * load failure, so callers can take a ready ad from getInterstitialAd. The first getInstance call
 * builds the instance with the application context and starts loading. Later calls return that
 * same instance and ignore their arguments, so setAdsListener is the way to change the listener.
 * The AdsListener is told each time an ad closes.
 */
package com.example.pdftovoice.Activities.Ads;

import android.content.Context;

import com.example.pdftovoice.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialClass {

    private AdsListener adsListener;
    private InterstitialAd mInterstitialAd;
    private Context context;

    /**
     * Static, so it holds the application context rather than an Activity that would otherwise
     * stay alive.
     */
    private static InterstitialClass INSTANCE;

    private InterstitialClass(Context context, AdsListener adsListener){
        this.context = context;
        this.adsListener = adsListener;
        setupAd();
    }

    public static InterstitialClass getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new InterstitialClass(context.getApplicationContext(), null);
        }
        return INSTANCE;
    }

    public static InterstitialClass getInstance(Context context, AdsListener adsListener){
        if (INSTANCE == null){
            INSTANCE = new InterstitialClass(context.getApplicationContext(), adsListener);
        }
        return INSTANCE;
    }

    public void setAdsListener(AdsListener adsListener){
        this.adsListener = adsListener;
    }

    private void setupAd(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd = new InterstitialAd(context.getApplicationContext());
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(adRequest);

        // Load the next ad as soon as the current one is closed or fails to load
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // The reload starts before the listener runs, so a new ad is already loading when
                // the caller reacts.
                mInterstitialAd.loadAd(adRequest);
                if (adsListener != null){
                    adsListener.onAdClosed();
                }
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mInterstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(i);
            }
        });
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public interface AdsListener{
        void onAdClosed();
    }
}
