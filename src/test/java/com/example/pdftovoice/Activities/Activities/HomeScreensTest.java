/*
 * Covers MainActivity and MainScreen: the startup folder and permission request, the delayed open
 * of the file list, the rate, share and back-exit actions both screens have, the scan for PDFs
 * below storage, the recent tab and the hand-off of a tapped file to ReadScreen. Screens helpers
 * open activities, make files under storage and report the last started class name, or null.
 */
package com.example.pdftovoice.Activities.Activities;

import static com.example.pdftovoice.Activities.Activities.Screens.storage;
import static com.example.pdftovoice.Activities.Activities.Screens.click;
import static com.example.pdftovoice.Activities.Activities.Screens.file;
import static com.example.pdftovoice.Activities.Activities.Screens.open;
import static com.example.pdftovoice.Activities.Activities.Screens.row;
import static com.example.pdftovoice.Activities.Activities.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.db.DatabaseHelper;
import com.example.pdftovoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Store and share texts end with the package name, so expected values are the string resource
     * plus this.
     */
    private static final String PACKAGE = "com.example.pdftovoice";

    @Test
    public void homeScreenMakesTheFolderAsksForPermissionsAndOpensTheFileListAfterOneSecond() {
        MainActivity home = open(MainActivity.class);
        assertTrue(new File(storage(), "pdftovoice").isDirectory());
        assertEquals("Not Supported", ShadowLog.getLogsForTag("Status").get(0).msg);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Clears what onCreate started so the started() checks below see only what the click
        // launches.
        shadowOf(home).clearNextStartedActivities();

        // Clicking swaps the add image for the loading views at once, but MainScreen starts only
        // after one second of looper time, when the views swap back.
        click(home, R.id.addFileImage);
        assertEquals(View.GONE, home.findViewById(R.id.addFileImage).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingImage).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingbar).getVisibility());
        assertNull(started(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainScreen.class.getName(), started(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.addFileImage).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.loadingImage).getVisibility());
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        // Both screens run the same check, since each has its own rate button and store link.
        for (Activity screen : new Activity[]{open(MainActivity.class), open(MainScreen.class)}) {
            click(screen, R.id.rate);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Uri.parse(screen.getString(R.string.app_play_store) + PACKAGE), rate.getData());
        }
    }

    @Test
    public void shareOffersTheAppLinkInAChooser() {
        for (Activity screen : new Activity[]{open(MainActivity.class), open(MainScreen.class)}) {
            // The share button has a different id on each screen.
            click(screen, screen instanceof MainActivity ? R.id.share : R.id.shareUsTv);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real share intent under EXTRA_INTENT, and its text is the
            // share string followed by the package.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(screen.getString(R.string.share_app) + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void backAsksToRateOrExit() {
        for (Activity screen : new Activity[]{open(MainActivity.class), open(MainScreen.class)}) {
            // Back shows a dialog whose positive button opens the store page and whose negative
            // button finishes the screen; idle lets the queued click work run.
            screen.onBackPressed();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Uri.parse(screen.getString(R.string.app_play_store) + PACKAGE), shadowOf(screen).getNextStartedActivity().getData());

            screen.onBackPressed();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void allFilesListsEveryPdfBelowStorageAndRefreshRescans() throws Exception {
        // Four files, but only a.pdf and books/old/b.pdf count: notes.txt has another extension
        // and c.PDF differs in case, so the scan goes into subfolders, matches case exactly and
        // gives 2 rows.
        File top = file("a.pdf");
        file("books/old/b.pdf");
        file("books/notes.txt");
        file("books/c.PDF");
        MainScreen screen = open(MainScreen.class);
        RecyclerView list = screen.findViewById(R.id.filesRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // Row order is not asserted, so names are gathered and a.pdf's row is checked to show its
        // full path.
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            names.add(((TextView) row.findViewById(R.id.fileName)).getText().toString());
            if (names.get(i).equals("a.pdf")) {
                assertEquals(top.getPath(), ((TextView) row.findViewById(R.id.filePath)).getText().toString());
            }
        }
        assertTrue(names.contains("a.pdf") && names.contains("b.pdf"));

        // Refresh rescans storage, so the new d.pdf makes 3 rows.
        file("books/d.pdf");
        click(screen, R.id.refresh);
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.filesRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void recentTabListsOpenedFilesNewestFirstEachPathOnce() {
        DatabaseHelper recent = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        // a.pdf is added twice around b.pdf, so the list has 2 rows with a.pdf first as the
        // newest.
        recent.addRecentFile("/books/a.pdf", "a.pdf");
        recent.addRecentFile("/books/b.pdf", "b.pdf");
        recent.addRecentFile("/books/a.pdf", "a.pdf");
        MainScreen screen = open(MainScreen.class);
        click(screen, R.id.recentFiles);
        RecyclerView list = screen.findViewById(R.id.filesRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("a.pdf", ((TextView) row(list, 0).findViewById(R.id.fileName)).getText().toString());
        assertEquals("b.pdf", ((TextView) row(list, 1).findViewById(R.id.fileName)).getText().toString());
        // Choosing the recent tab shows its bar and hides the all-files bar.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recentFilesBar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.allFilesBar).getVisibility());
    }

    @Test
    public void aRowOfEitherListOpensOneReadScreenWithThePathAndRecordsIt() throws Exception {
        String path = file("a.pdf").getPath();
        MainScreen screen = open(MainScreen.class);
        RecyclerView list = screen.findViewById(R.id.filesRecyclerView);
        // Both tabs are tried; on the recent tab row 0 is a.pdf because the all-files pass just
        // recorded it.
        for (int tab : new int[]{R.id.allFiles, R.id.recentFiles}) {
            click(screen, tab);
            row(list, 0).performClick();
            Intent read = shadowOf(screen).getNextStartedActivity();
            assertEquals(ReadScreen.class.getName(), read.getComponent().getClassName());
            assertEquals(path, read.getStringExtra("key"));
            // No second activity is queued, so one tap starts one ReadScreen.
            assertNull(started(screen));
            // The opened path becomes the newest recent file.
            assertEquals(path, new DatabaseHelper(screen).getRecentFiles().get(0).getStrUri());
        }
    }
}
