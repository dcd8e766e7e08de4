/*
 * Opens the PDF at the intent's path, extracts its text one page at a time into the list a
 * RecyclerPageAdapter shows, and keeps one page, currentPage, in the reading TextView. onCreate
 * creates the preference store and speech engine and finds that TextView before loadPages runs,
 * because loadPages writes into the view and any failure closes the screen. Page taps come back
 * through setItemClickedData, which makes the page current and queues its sentences, and record,
 * bookmark and edit all act on currentPage and the view's text.
 */
package com.example.pdftovoice.Activities.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Adapters.RecyclerPageAdapter;
import com.example.pdftovoice.Activities.Constants.Constants;
import com.example.pdftovoice.Activities.Dialogs.BookmarkDialog;
import com.example.pdftovoice.Activities.Dialogs.EditTextDialog;
import com.example.pdftovoice.Activities.ICItemClicked;
import com.example.pdftovoice.Activities.Models.DataModelForPDF;
import com.example.pdftovoice.Activities.Tokens;
import com.example.pdftovoice.Activities.prefrence.MyPreference;
import com.example.pdftovoice.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reader of the PDF whose path comes under "key": lists its pages, shows the tapped page in the
 * reader look of MyPreference and speaks it sentence by sentence.
 */
public class ReadScreen extends AppCompatActivity implements ICItemClicked {

    /**
     * Folder the record button writes into; nothing here creates it, so it has to exist before
     * recording.
     */
    private String envPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdftovoice";
    private ArrayList<DataModelForPDF> pages = new ArrayList<>();
    /**
     * Page that record names its file after and edit writes back into; loadPages sets it to the
     * first page and setItemClickedData moves it.
     */
    private DataModelForPDF currentPage;
    private RecyclerPageAdapter pageAdapter;
    private TextView readingText;
    private TextToSpeech textToSpeech;
    private MyPreference myPreference;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_screen);
        myPreference = new MyPreference(this);
        // Created before loadPages so onDestroy can shut it down even when loading fails; the init
        // status is ignored.
        textToSpeech = new TextToSpeech(this, status -> { });
        readingText = findViewById(R.id.readingText);
        filePath = getIntent().getStringExtra("key");
        // Any failure, including a file that isn't a PDF or a PDF with no pages, shows a toast and
        // finishes before the list is built.
        try {
            loadPages();
        } catch (Exception e) {
            Toast.makeText(this, "This file can't be read", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.pagesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageAdapter = new RecyclerPageAdapter(pages, this);
        pageAdapter.setInterFace(this);
        recyclerView.setAdapter(pageAdapter);
        allClicks();
    }

    /**
     * One DataModelForPDF per page; the first page is shown until another is tapped.
     */
    private void loadPages() throws Exception {
        // pdfbox-android needs its resources initialised before a document is loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
        try (PDDocument document = PDDocument.load(new File(filePath))) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Setting start and end to the same 1-based number makes getText return just that
            // page, so a 3-page file gives entries 1, 2 and 3 in order.
            for (int page = 1; page <= document.getNumberOfPages(); page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                pages.add(new DataModelForPDF(stripper.getText(document), page));
            }
        }
        // With zero pages the list is empty and get(0) throws, which onCreate reports as an
        // unreadable file.
        currentPage = pages.get(0);
        readingText.setText(currentPage.getStrPdfText());
    }

    private void allClicks() {
        findViewById(R.id.record).setOnClickListener(v -> {
            // For story.pdf on page 2 this gives story_2.mp3; only the exact lowercase ".pdf" is
            // removed.
            String name = new File(filePath).getName().replace(".pdf", "") + "_" + currentPage.getPageNo() + ".mp3";
            File recording = new File(envPath, name);
            // Synthesizes whatever the view shows, edits included; the returned code says only
            // whether the request was accepted.
            int result = textToSpeech.synthesizeToFile(readingText.getText(), null, recording, name);
            Toast.makeText(this, result == TextToSpeech.SUCCESS ? "Saved " + name : "Recording failed", Toast.LENGTH_SHORT).show();
        });

        findViewById(R.id.bookmark).setOnClickListener(v -> {
            // Selection offsets are -1 when nothing is selected, and start follows end when the
            // selection was dragged backwards.
            int start = readingText.getSelectionStart(), end = readingText.getSelectionEnd();
            // With "Remember this line" and a selection from 13 back to 9, min and max give
            // subSequence(9, 13), which is "this"; an empty selection yields an empty string.
            String selected = start < 0 ? "" : readingText.getText().subSequence(Math.min(start, end), Math.max(start, end)).toString();
            new BookmarkDialog(this, selected).show();
        });

        findViewById(R.id.edit).setOnClickListener(v -> {
            EditTextDialog editTextDialog = new EditTextDialog(this, readingText.getText().toString());
            // The view, the page model and the list row are all updated so they keep showing the
            // same text.
            editTextDialog.setUpdatedText(text -> {
                readingText.setText(text);
                currentPage.setStrPdfText(text);
                pageAdapter.notifyDataSetChanged();
                editTextDialog.dismiss();
            });
            editTextDialog.show();
        });

        findViewById(R.id.look).setOnClickListener(v -> startActivity(new Intent(this, PageLookSettings.class)));
        findViewById(R.id.voice).setOnClickListener(v -> startActivity(new Intent(this, ActivitySettings.class)));
    }

    /**
     * Receives the tapped row's text, not its index, so the page is found by comparing text; with
     * two equal pages the first becomes current, and with no match currentPage stays as it was.
     */
    @Override
    public void setItemClickedData(String text) {
        for (DataModelForPDF page : pages) {
            if (page.getStrPdfText().equals(text)) {
                currentPage = page;
                break;
            }
        }
        readingText.setText(text);
        // Rate, pitch and language are read on every tap, so changes made in ActivitySettings
        // apply to the next page spoken.
        textToSpeech.setSpeechRate(myPreference.getSpeech());
        textToSpeech.setPitch(myPreference.getPitch());
        textToSpeech.setLanguage(locale(myPreference.getSelectedLanguage()));
        ArrayList<String> sentences = new Tokens().Process(text);
        for (int i = 0; i < sentences.size(); i++) {
            // The first sentence flushes anything still queued from an earlier tap and the rest
            // are appended with ids sentence0, sentence1 and so on; with no sentences nothing is
            // queued and earlier speech goes on.
            textToSpeech.speak(sentences.get(i), i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "sentence" + i);
        }
    }

    /**
     * Any name other than the six listed falls back to Locale.ENGLISH.
     */
    private static Locale locale(String language) {
        switch (language) {
            case Constants.LANG_FRENCH:
                return Locale.FRENCH;
            case Constants.LANG_GERMAN:
                return Locale.GERMAN;
            case Constants.LANG_CHINESE:
                return Locale.CHINESE;
            case Constants.LANG_ITALIAN:
                return Locale.ITALIAN;
            case Constants.LANG_JAPANESE:
                return Locale.JAPANESE;
            case Constants.LANG_KOREAN:
                return Locale.KOREAN;
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Runs on every return, so the look saved in PageLookSettings shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean night = myPreference.isNightMode();
        readingText.setTextSize(myPreference.getFontSize());
        // Night mode overrides both stored colours with white on black; loadColor's result is used
        // as a colour resource id by both calls.
        readingText.setTextColor(ContextCompat.getColor(this, PageLookSettings.loadColor(night ? "white" : myPreference.getTextColor())));
        readingText.setBackgroundResource(PageLookSettings.loadColor(night ? "black" : myPreference.getBackgroundColor()));
        // Only "center" and "right" are recognised; any other stored value aligns to the start.
        switch (myPreference.getAlignment()) {
            case "center":
                readingText.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case "right":
                readingText.setGravity(Gravity.END);
                break;
            default:
                readingText.setGravity(Gravity.START);
        }
        // The stored font is a file name such as "roboto_bold.ttf"; its base names the res/font.
        String font = myPreference.getFont();
        // "roboto_bold.ttf" becomes "roboto_bold" and finds R.font.roboto_bold; the stored name
        // needs a dot, since without one lastIndexOf gives -1 and substring throws.
        int fontId = getResources().getIdentifier(font.substring(0, font.lastIndexOf('.')), "font", getPackageName());
        // getIdentifier returns 0 when no such font exists, and the current typeface is then left
        // unchanged.
        if (fontId != 0) {
            readingText.setTypeface(ResourcesCompat.getFont(this, fontId));
        }
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
