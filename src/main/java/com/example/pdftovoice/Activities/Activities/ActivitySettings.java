/*
 * Lets the user adjust speech rate, pitch and reading language, and stores them in MyPreference.
 * Stored values and the language list are read first, and the views are then bound to them; slider
 * moves and picker choices change only fields in the activity. Save writes all three values and
 * closes the screen, reset writes fixed speech and pitch values and closes, and back leaves
 * without writing anything.
 */
package com.example.pdftovoice.Activities.Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.pdftovoice.Activities.Adapters.SpinnerAdapter;
import com.example.pdftovoice.Activities.Dialogs.LanguagePicker;
import com.example.pdftovoice.Activities.Models.Languages;
import com.example.pdftovoice.Activities.Utils.LanguagesHelper;
import com.example.pdftovoice.Activities.prefrence.MyPreference;
import com.example.pdftovoice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Objects;

public class ActivitySettings extends AppCompatActivity {

    private SeekBar pitchBar, speechBar;
    public static int languagePosition;
    private MyPreference myPreference;
    private ImageView back;
    private float speech;
    private float pitch;
    private ImageView save;
    private ImageView reset;
    public static String languageCode = "null";
    private TextView selectedLanguage;
    private String language;
    private List<Languages> languages;
    private List<String> languageNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs after setContentView because it looks up the ad view in the inflated layout.
        loadAds();
        myPreference = new MyPreference(this);
        // Must run before initialization, which builds the adapters from languageNames and shows
        // language.
        loadData();
        initialization();
        pitch = myPreference.getPitch();
        speech = myPreference.getSpeech();
    }

    private void loadData() {
        pitch = myPreference.getPitch();
        speech = myPreference.getSpeech();
        language = myPreference.getSelectedLanguage();
        // The helper is a shared instance filled from the raw languages resource, and the list and
        // names are read from it after loading.
        LanguagesHelper languagesHelper = LanguagesHelper.getInstance();
        languagesHelper.loadJson(this, R.raw.languages);
        languages = languagesHelper.getLanguageList();
        languageNames = languagesHelper.getLanguageNames();
    }

    private void initialization() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, languageNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        selectedLanguage = findViewById(R.id.selectedLanguage);
        ImageView selectLanguageImage = findViewById(R.id.selectLanguageImage);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(languageNames);
        Log.d("lan", languageNames.toString());
        selectedLanguage.setText(language);

        pitchBar = findViewById(R.id.pitchBar);
        // The stored pitch is a float but the bar holds whole steps, so the cast drops any
        // fraction.
        pitchBar.setProgress((int) pitch);
        pitchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the field changes here; nothing is stored until save is tapped.
                pitch = i;
                Log.d("pitchseek", pitch + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        speechBar = findViewById(R.id.speechBar);
        // Speech rate is limited to the four whole values 0 to 3, so a stored 0.7 casts to 0 and
        // shows at the left end.
        speechBar.setMax(3);
        speechBar.setProgress((int) speech);
        speechBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                speech = i;
                Log.d("**speechrate", speech + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        selectLanguageImage.setOnClickListener(view -> {
            // The picker gets the current choice; its callback updates the label and the pending
            // language and closes the dialog if it is still open.
            LanguagePicker languagePicker = new LanguagePicker(this, language);
            // A transparent window background leaves only the dialog's own layout visible.
            Objects.requireNonNull(languagePicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            languagePicker.setSelectedLanguage(languageName -> {
                selectedLanguage.setText(languageName);
                language = languageName;
                if (languagePicker.isShowing()) {
                    languagePicker.dismiss();
                }
            });
            languagePicker.show();
        });


        save = findViewById(R.id.btnSave);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myPreference.setSpeech(speech);
                Log.d("*spech", speech + "");
                Log.d("*getSpech", myPreference.getSpeech() + "");
                myPreference.setPitch(pitch);
                // All three values are written before finish closes the screen.
                myPreference.setSelectedLanguage(language);
                finish();
            }
        });
        reset = findViewById(R.id.btnReset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset writes 0.7 speech and 1.0 pitch straight to storage, leaves the stored
                // language as it was, and drops any slider changes.
                myPreference.setSpeech(0.7f);
                myPreference.setPitch(1.0f);
                finish();
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back skips the writes in save, so moved sliders and a newly picked
                // language are lost.
                onBackPressed();
            }
        });
    }

    private void loadAds() {
        AdView adView = findViewById(R.id.adView);
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
}
