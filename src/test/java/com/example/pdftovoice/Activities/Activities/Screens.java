/*
 * Shared helpers for the screen tests. They run an activity through its Robolectric lifecycle,
 * click a view and drain the main looper, and read the activity a click started. They also lay out
 * a RecyclerView so a row's view exists, and create plain files or one-line-per-page PDFs under
 * external storage. file() and pdf() both resolve paths against storage(), so screens that scan
 * storage find them.
 */
package com.example.pdftovoice.Activities.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** Shared steps of the screen tests. */
public final class Screens {

    /** External storage, a new folder for each test. */
    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // views and listeners are ready when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // An explicit intent naming the screen class, with no extras or action.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Work the click handler posts to the main looper runs before click returns, so callers
        // can assert on its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the last click started, or null. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // started screen or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lays the list out and gives the view of one row. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView only creates view holders once measured and laid out. An exact 1000 x
        // 4000 px size gives room for the rows the tests use; a position that does not fit gets no
        // holder, and .itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static File file(String path) throws IOException {
        File file = new File(storage(), path);
        // mkdirs creates missing folders such as "pdftovoice"; createNewFile leaves an existing
        // file untouched rather than emptying it.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** A PDF below external storage with one line of text on each page. */
    public static File pdf(String path, String... pages) throws IOException {
        // PDFBox for Android must be initialised with a context before fonts such as Helvetica can
        // be loaded.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        // The empty file made here is overwritten by document.save below.
        File file = file(path);
        try (PDDocument document = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    stream.beginText();
                    stream.setFont(PDType1Font.HELVETICA, 12);
                    // Offsets are PDF points from the page's lower-left corner, so each string
                    // lands near the top-left of its own page.
                    stream.newLineAtOffset(50, 700);
                    stream.showText(text);
                    stream.endText();
                }
            }
            // With no strings the saved PDF has zero pages; try-with-resources closes the document
            // after saving.
            document.save(file);
        }
        return file;
    }
}
