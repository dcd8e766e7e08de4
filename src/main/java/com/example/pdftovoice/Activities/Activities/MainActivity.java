/*
 * Shows the home screen with banner and interstitial ads, rate and share buttons, and an add
 * button that opens MainScreen after a one-second loading display. onCreate starts an
 * install-referrer connection, whose outcome is only logged and which onDestroy ends, and asks for
 * storage and audio permissions. A static reference to the latest instance lets MyService close it
 * through finishActivity after starting a fresh one. Back is replaced by a dialog offering the
 * store page or closing the activities of the task.
 */
package com.example.pdftovoice.Activities.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.example.pdftovoice.Activities.Ads.InterstitialClass;
import com.example.pdftovoice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MainActivity extends AppCompatActivity implements InstallReferrerStateListener, InterstitialClass.AdsListener {
    private static final int PDF_CODE = 1122;
    /**
     * Set in each onCreate, so finishActivity closes whichever instance was created last; it is
     * null until the first one.
     */
    private static Activity activity;
    private InterstitialClass interstitialClass;
    private AdView adView;
    public InstallReferrerClient referrerClient;
    private static final String TAG = MainActivity.class.getSimpleName();
    ImageView share;
    /**
     * Built once per instance from the external storage root; initializeAllComponents creates only
     * the last folder of this path.
     */
    private String envPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdftovoice";
    private ImageView addFileImageView;
    private ImageView loadingimage, loadingbar;
    private Intent readingScreen;
    private Handler handler;
    private Runnable delayRunnable;

    public static final String ACTION_STARTED_FROM_SERVICE = "action_service";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        // Connects asynchronously; the result arrives later in onInstallReferrerSetupFinished.
        referrerClient.startConnection(this);

        initBanner();
        interstitialClass = InterstitialClass.getInstance(this, this);
        interstitialClass.setAdsListener(this);
        // The interstitial is skipped whenever the starting intent carries an action, as the one
        // sent by MyService does.
        if (getIntent().getAction() == null) {
            showInterstitialAd();
        }

        // Must run before the listener below, which uses the addFileImageView found there.
        initializeAllComponents();
        addFileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the add button for the loading views until the delayed start runs.
                loadingimage.setVisibility(View.VISIBLE);
                addFileImageView.setVisibility(View.GONE);
                loadingbar.setVisibility(View.VISIBLE);
                handler = new Handler();
                delayRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(),MainScreen.class);
                        startActivity(intent);
                        // Back from MainScreen finds the add button again.
                        loadingimage.setVisibility(View.GONE);
                        addFileImageView.setVisibility(View.VISIBLE);
                        loadingbar.setVisibility(View.GONE);
                    }
                };

                // A one-second delay on the main thread; the views stay in the loading state until
                // then.
                handler.postDelayed(delayRunnable, 1000);
            }
        });

        // Request code 0; all three permissions are asked for together on every creation.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 0);
    }

    private void initializeAllComponents() {

        File file = new File(envPath);
        try {
            // mkdir creates only the last folder and returns false both when it already exists and
            // when creation fails; either way the app carries on.
            boolean success = file.mkdir();
            if (success) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addFileImageView = findViewById(R.id.addFileImage);

        loadingimage = findViewById(R.id.loadingImage);
        loadingbar = findViewById(R.id.loadingbar);

        ImageView rate = findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store address is the string resource with the package name appended.
                Log.e("this", getString(R.string.app_play_store) + getApplicationContext().getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.app_play_store) + getApplicationContext().getPackageName())));
            }
        });
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + getApplicationContext().getPackageName());
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app receives the plain-text share message.
                startActivity(Intent.createChooser(sendIntent, "Share With"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back never simply closes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.alert_message));
        builder.setTitle(getString(R.string.rate_us));
        // YES opens the store page without closing this activity; Exit calls finishAffinity,
        // ending this activity and those below it in the task with the same affinity.
        builder.setPositiveButton("YES", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.app_play_store) + getApplicationContext().getPackageName()))));

        builder.setNegativeButton("Exit", (dialog, which) -> finishAffinity());

        builder.show();
    }


    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                Log.i("Status", "Connection ok");
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.i("Status", "Not Supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.i("Status", "Unavailable");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the connection opened in onCreate.
        referrerClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    public static void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onAdClosed() {

    }

    private void showInterstitialAd() {
        // Shows only an ad that has already finished loading; otherwise nothing appears and no
        // load is started here.
        if (interstitialClass.getInterstitialAd().isLoaded()) {
            interstitialClass.getInterstitialAd().show();
        }
    }

    private void initBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


}
