/*
 * Runs ReadScreen on small PDFs made by Screens.pdf, one text per page, and checks speaking a
 * tapped page at the stored rate, pitch and language, the toast-and-close path for a bad file, the
 * stored look on start and on resume, recording a page to an mp3 that Recordings lists,
 * bookmarking the selected text and the edit dialog. Preferences are written through MyPreference
 * before the activity starts, since ReadScreen reads them when a page is tapped or the screen
 * resumes.
 */
package com.example.pdftovoice.Activities.Activities;

import static com.example.pdftovoice.Activities.Activities.Screens.click;
import static com.example.pdftovoice.Activities.Activities.Screens.file;
import static com.example.pdftovoice.Activities.Activities.Screens.open;
import static com.example.pdftovoice.Activities.Activities.Screens.pdf;
import static com.example.pdftovoice.Activities.Activities.Screens.row;
import static com.example.pdftovoice.Activities.Activities.Screens.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Selection;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Constants.Constants;
import com.example.pdftovoice.Activities.prefrence.Database;
import com.example.pdftovoice.Activities.prefrence.MyPreference;
import com.example.pdftovoice.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReadScreenTest {

    private final MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());

    /**
     * ReadScreen reads the file path from the "key" extra.
     */
    private static Intent reading(File pdf) {
        return new Intent(RuntimeEnvironment.getApplication(), ReadScreen.class).putExtra("key", pdf.getPath());
    }

    private static TextView readingText(ReadScreen screen) {
        return screen.findViewById(R.id.readingText);
    }

    @Test
    public void tappingAPageSpeaksItsSentencesAtTheStoredVoice() throws Exception {
        // Set before launch; ReadScreen applies them on the tap, not at start.
        preference.setSpeech(2f);
        preference.setPitch(1.5f);
        preference.setSelectedLanguage(Constants.LANG_KOREAN);
        ActivityController<ReadScreen> controller = Robolectric.buildActivity(ReadScreen.class,
                reading(pdf("book.pdf", "Page one.", "Page two. It has two sentences"))).setup();
        ReadScreen screen = controller.get();
        RecyclerView pages = screen.findViewById(R.id.pagesRecyclerView);
        // Two page texts give two rows.
        assertEquals(2, pages.getAdapter().getItemCount());

        row(pages, 1).performClick();
        // trim drops the whitespace the text stripper leaves around a page.
        assertEquals("Page two. It has two sentences", readingText(screen).getText().toString().trim());
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Tokens splits at the full stop and drops it, so two utterances come out, "Page two"
        // exactly and the second only after trimming.
        assertEquals(Arrays.asList("Page two", "It has two sentences"),
                Arrays.asList(shadowOf(speech).getSpokenTextList().get(0), shadowOf(speech).getSpokenTextList().get(1).trim()));
        // The last mode is QUEUE_ADD because only the first sentence flushes.
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(speech).getQueueMode());
        assertEquals(Locale.KOREAN, shadowOf(speech).getCurrentLanguage());
        // The speech parameters sit in mParams, where rate 2f is stored as 200 and pitch 1.5f as
        // 150, each times 100.
        Bundle voice = ReflectionHelpers.getField(speech, "mParams");
        assertEquals(200, voice.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(150, voice.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));

        // Destroying the activity shuts the engine down.
        controller.destroy();
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void aFileThatCantBeReadIsToldAndClosed() throws Exception {
        File broken = file("broken.pdf");
        // Plain text under a .pdf name fails PDF loading, so ReadScreen toasts and finishes in
        // onCreate.
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not a pdf");
        }
        ReadScreen screen = open(ReadScreen.class, reading(broken));
        assertEquals("This file can't be read", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readerShowsTheStoredLookAndTakesItAgainOnReturn() throws Exception {
        preference.setFontSize(20);
        preference.setTextColor("red");
        preference.setBackgroundColor("yellow");
        preference.setAlignment("center");
        preference.setFont("roboto_bold.ttf");
        ActivityController<ReadScreen> controller = Robolectric.buildActivity(ReadScreen.class, reading(pdf("look.pdf", "Text"))).setup();
        TextView text = readingText(controller.get());
        // Font size 20 is in sp, so it is compared with its pixel value for the test display.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, text.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
        assertEquals(text.getContext().getColor(R.color.red), text.getCurrentTextColor());
        assertEquals(text.getContext().getColor(R.color.yellow), ((ColorDrawable) text.getBackground()).getColor());
        // Gravity is masked to its horizontal part; END below needs the relative mask because it
        // is a relative constant.
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertSame(ResourcesCompat.getFont(text.getContext(), R.font.roboto_bold), text.getTypeface());

        // Night mode and a new alignment are saved while the screen is open; pause and resume make
        // onResume read them, and white on black replaces red on yellow.
        preference.setNightMode(true);
        preference.setAlignment("right");
        controller.pause().resume();
        assertEquals(text.getContext().getColor(R.color.white), text.getCurrentTextColor());
        assertEquals(text.getContext().getColor(R.color.black), ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void recordSavesThePageAsAnMp3ThatRecordingsLists() throws Exception {
        // ReadScreen writes into this folder without making it, so the test creates it first.
        new File(storage(), "pdftovoice").mkdirs();
        ReadScreen screen = open(ReadScreen.class, reading(pdf("story.pdf", "Once upon a time.", "The end.")));
        // Row 1 is page 2, so the file is story_2.mp3 and the synthesized text is that page's.
        row(screen.findViewById(R.id.pagesRecyclerView), 1).performClick();
        click(screen, R.id.record);
        assertTrue(new File(storage(), "pdftovoice/story_2.mp3").exists());
        assertEquals("The end.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSynthesizeToFileText().trim());

        // Opening Recordings afterwards shows that one file by name.
        RecyclerView recordings = open(Recordings.class).findViewById(R.id.recordsRecyclerView);
        assertEquals(1, recordings.getAdapter().getItemCount());
        assertEquals("story_2.mp3", ((TextView) row(recordings, 0).findViewById(R.id.nameFile)).getText().toString());
    }

    @Test
    public void bookmarkSavesTheSelectedText() throws Exception {
        ReadScreen screen = open(ReadScreen.class, reading(pdf("marks.pdf", "Remember this line")));
        // Nothing is selected yet, so the dialog gets an empty text and refuses it with a toast.
        click(screen, R.id.bookmark);
        ShadowDialog.getLatestDialog().findViewById(R.id.addBookmark).performClick();
        assertEquals("No text selected", ShadowToast.getTextOfLatestToast());

        // Selecting backwards from 13 to 9 in "Remember this line" covers "this", which becomes
        // the first stored bookmark.
        Selection.setSelection((Spannable) readingText(screen).getText(), 13, 9);
        click(screen, R.id.bookmark);
        ShadowDialog.getLatestDialog().findViewById(R.id.addBookmark).performClick();
        assertEquals("this", new Database(Realm.getDefaultInstance()).getBookmark().get(0).getText());
    }

    @Test
    public void editReplacesTheTextOnlyWhenItChanged() throws Exception {
        ReadScreen screen = open(ReadScreen.class, reading(pdf("edit.pdf", "Old text")));
        RecyclerView pages = screen.findViewById(R.id.pagesRecyclerView);
        // Okay with the text unchanged only closes the dialog; after a change, both the view and
        // the page row show the new text.
        click(screen, R.id.edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Old text", readingText(screen).getText().toString().trim());

        click(screen, R.id.edit);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("New text");
        dialog.findViewById(R.id.okay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("New text", readingText(screen).getText().toString());
        assertEquals("New text", ((TextView) row(pages, 0).findViewById(R.id.TvPage)).getText().toString());
    }
}
