/*
 * Home screen that scans external storage for PDF files and shows them in one RecyclerView,
 * switching between a full list and a recent-files list when the two tab labels are tapped.
 * getfile walks the storage tree and appends matches to the shared fileList field, so every caller
 * first swaps in a new empty list; without that, a second scan would add each file again. The full
 * list goes through RecyclerAdapter, and the recent list goes through RecentAdapter together with
 * the Note rows read from DatabaseHelper. Other buttons open the store page, the recordings screen
 * or a share chooser, and Back asks whether to rate or exit.
 */
package com.example.pdftovoice.Activities.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Adapters.RecentAdapter;
import com.example.pdftovoice.Activities.Adapters.RecyclerAdapter;
import com.example.pdftovoice.Activities.Ads.InterstitialClass;
import com.example.pdftovoice.Activities.Models.Note;
import com.example.pdftovoice.Activities.db.DatabaseHelper;
import com.example.pdftovoice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MainScreen extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Accumulator that getfile appends to. It is replaced with a new empty list before each scan.
     */
    ArrayList<File> fileList;
    TextView recentFilesBar, allFilesBar, allfilesTv, recentFilesTv;
    private RecyclerAdapter recyclerAdapter;
    private RecentAdapter recentAdapter;
    ImageView rateUs, recordings, share, refresh;
    AdView mAdView;
    TextView aboutUs, privacyPolicy;
    ImageView settings;
    private InterstitialClass interstitialClass;
    private boolean checkAllFiles = true;
    public int adsCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        loadAds();
        // Must run before allClicks and allfiles, because both use the views found here and would
        // hit null fields otherwise.
        initialization();
        allClicks();
        // The full PDF list is shown at launch, which is why only the all-files bar is left
        // visible below.
        allfiles();
        loadAds();
        recentFilesBar.setVisibility(View.GONE);
    }

    private void initialization() {
        recyclerView = findViewById(R.id.filesRecyclerView);
        rateUs = findViewById(R.id.rate);
        recordings = findViewById(R.id.recordings);
        share = findViewById(R.id.shareUsTv);
        allfilesTv = findViewById(R.id.allFiles);
        recentFilesTv = findViewById(R.id.recentFiles);
        allFilesBar = findViewById(R.id.allFilesBar);
        recentFilesBar = findViewById(R.id.recentFilesBar);
        refresh = findViewById(R.id.refresh);
    }

    private void allClicks() {
        rateUs.setOnClickListener(v -> {
            Log.e("this", getString(R.string.app_play_store) + getApplicationContext().getPackageName());
            // The store address is the app_play_store string with this app's package name
            // appended.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_play_store) + getApplicationContext().getPackageName())));
        });

        recordings.setOnClickListener(view -> {
            startActivity(new Intent(this, Recordings.class));
        });

        allfilesTv.setOnClickListener(view -> {
            recentFilesBar.setVisibility(View.GONE);
            allFilesBar.setVisibility(View.VISIBLE);
            allfiles();
        });
        recentFilesTv.setOnClickListener(view -> {
            recentFilesBar.setVisibility(View.VISIBLE);
            allFilesBar.setVisibility(View.GONE);
            // The recent tab still scans all of storage, and RecentAdapter receives both that scan
            // and the Note rows from the database.
            DatabaseHelper db = new DatabaseHelper(view.getContext());
            Log.d("DataBaseSam", "" + db.getRecentFiles().toString());
            ArrayList<Note> recentFiles = db.getRecentFiles();
            // Reset first, because getfile appends to this field and would otherwise repeat the
            // files already found.
            fileList = new ArrayList<>();
            RecentAdapter adapter = new RecentAdapter(getfile(Environment.getExternalStorageDirectory()), view.getContext(), false, recentFiles);
            recyclerView.setAdapter(adapter);
            recentFilesBar.setVisibility(View.VISIBLE);
        });

        share.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared text is the share_app string followed by the package name.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + getApplicationContext().getPackageName());
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share With"));

        });

        refresh.setOnClickListener(view -> {
            Toast.makeText(MainScreen.this, "Refreshed", Toast.LENGTH_SHORT).show();
            // Refresh rescans storage from scratch and rebuilds the adapter, the same way allfiles
            // does.
            fileList = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerAdapter = new RecyclerAdapter(getfile(Environment.getExternalStorageDirectory()), view.getContext(), true, null);
            recyclerView.setAdapter(recyclerAdapter);
        });

    }

    // Recursively collects PDF files below dir into fileList
    public ArrayList<File> getfile(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, so such entries
        // are skipped without error.
        File[] listFile = dir.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {

                    // The return value is not needed, because the recursive call appends to the
                    // same fileList.
                    getfile(listFile[i]);

                } else {
                    // The suffix check is case-sensitive: "notes.pdf" is added, but "Notes.PDF" is
                    // skipped.
                    if (listFile[i].getName().endsWith(".pdf")) {

                        fileList.add(listFile[i]);

                    }
                }
            }
        }
        // Returns the field itself, so the adapter holds the same list object that later scans
        // replace.
        return fileList;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It shows a dialog where YES opens the store
        // page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.alert_message));
        builder.setTitle(getString(R.string.rate_us));
        builder.setPositiveButton("YES", (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_play_store) + getApplicationContext().getPackageName())));
                }
        );
        // finishAffinity closes this activity together with those below it in the same task.
        builder.setNegativeButton("Exit", (dialog, which) -> finishAffinity());
        builder.show();

    }

    /**
     * Used both at launch and by the all-files tab. It rebuilds the list from a fresh scan each
     * time.
     */
    void allfiles() {
        allFilesBar.setVisibility(View.VISIBLE);
        fileList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new RecyclerAdapter(getfile(Environment.getExternalStorageDirectory()), this, true, null);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void loadAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // The interstitial is shown only once it has finished loading, and nothing happens
        // otherwise.
        if (interstitialClass.getInterstitialAd().isLoaded()) {
            interstitialClass.getInterstitialAd().show();
        }
    }

}
