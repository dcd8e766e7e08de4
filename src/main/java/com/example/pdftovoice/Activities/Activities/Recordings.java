/*
 * Lists the .mp3 files in a pdftovoice folder on external storage and plays them through a
 * RecordingAdapter. The adapter stores its current MediaPlayer in the public mediaPlayer field, so
 * this screen can stop that player from the back button and release it when destroyed. Each time
 * the screen is created it also moves a shared interstitial counter and loads a banner ad. Views
 * are looked up first, then listeners are attached, then the list is filled.
 */
package com.example.pdftovoice.Activities.Activities;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Adapters.RecordingAdapter;
import com.example.pdftovoice.Activities.Ads.InterstitialClass;
import com.example.pdftovoice.Activities.Constants.Constants;
import com.example.pdftovoice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Recordings extends AppCompatActivity {
    private ImageView back;
    /**
     * getAllFiles scans only the direct children of this folder, not its subfolders.
     */
    private String envPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdftovoice";
    RecyclerView recyclerView;
    ArrayList<File> recordsList;
    RecordingAdapter recordingAdapter;
    /**
     * Stays null until the first playback. RecordingAdapter.playMp3 releases the old player and
     * stores the new one here.
     */
    public MediaPlayer mediaPlayer;
    private InterstitialClass interstitialClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /*For Interstitial Ad*/
        interstitialClass = InterstitialClass.getInstance(getApplicationContext());
        // Starting from 0, openings move the counter 0→1 and then 1→2. The third opening finds 2,
        // tries to show the ad and resets the counter to 0, so an ad is attempted on every third
        // opening.
        if (Constants.READ_SCREEN_COUNTER == 2) {
            showInterstitialAd();
            Constants.READ_SCREEN_COUNTER = 0;
        } else {
            Constants.READ_SCREEN_COUNTER++;
        }
        /*For Banner Ad*/
        loadAds();


        // Must run before allClicks and allfiles, because both use the views found here.
        initialization();
        allClicks();

        allfiles();


    }

    @Override
    protected void onDestroy() {
        // The null check covers a visit where nothing was played.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    /*** SHOW AD AFTER THREE CLICK ***/
    private void showInterstitialAd() {
        // If the ad has not finished loading, nothing is shown, but onCreate still resets the
        // counter, so this turn is skipped.
        if (interstitialClass.getInterstitialAd().isLoaded()) {
            interstitialClass.getInterstitialAd().show();
        }
    }

    /*** Initialization of views ***/
    private void initialization() {

        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recordsRecyclerView);
    }

    /*** onClick Listeners ***/
    private void allClicks() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty catch covers a player that is still null and a stop call made in a
                // state that does not allow it. Either way the screen still goes back.
                try {
                    mediaPlayer.stop();

                } catch (Exception ex) {
                }
                onBackPressed();
            }
        });
    }

    ArrayList<File> getAllFiles() {
        ArrayList<File> recordings = new ArrayList<>();
        Log.d("Files", "Path: " + envPath);
        File f = new File(envPath);

        File file[] = f.listFiles();
        // listFiles() returns null when the folder does not exist yet
        if (file == null) {
            return recordings;
        }
        for (int i = 0; i < file.length; i++) {

            Log.d("**Files", "FileName:" + file[i].getName());
            // The match is case sensitive, so "talk.MP3" is left out.
            if (file[i].getName().endsWith(".mp3")) {
                recordings.add(file[i]);
            }
        }


        return recordings;

    }

    /**
     * The folder is scanned once, when the screen is created. Files added later appear only after
     * the screen is recreated.
     */
    void allfiles() {
        recordsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recordingAdapter = new RecordingAdapter(getAllFiles(), this);
        recyclerView.setAdapter(recordingAdapter);
    }


    /* Method to Load Ads on Activity Oncreate */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();   // Create Banner Ad Request
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);                               // Load Banner Ad
    }
}
