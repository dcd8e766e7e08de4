/*
 * Exercises BookmarkDialog and the bookmark list on an ActivityBookmark host, checking the stored
 * rows through Database, and checks that the bookmark screen opens.
 */
package com.example.pdftovoice.Activities.Activities;

import static com.example.pdftovoice.Activities.Activities.Screens.open;
import static com.example.pdftovoice.Activities.Activities.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Dialogs.BookmarkDialog;
import com.example.pdftovoice.Activities.prefrence.Database;
import com.example.pdftovoice.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Test
    public void bookmarksAreAddedListedNewestFirstAndDeleted() {
        ActivityBookmark host = open(ActivityBookmark.class);
        // The two non-empty texts are saved and close their dialog; the empty one leaves its
        // dialog open and shows the "No text selected" toast.
        for (String text : new String[]{"first", "second", ""}) {
            BookmarkDialog dialog = new BookmarkDialog(host, text);
            dialog.show();
            dialog.findViewById(R.id.addBookmark).performClick();
            assertEquals(text.isEmpty(), dialog.isShowing());
        }
        assertEquals("No text selected", ShadowToast.getTextOfLatestToast());

        // The latest dialog is still the one for the empty text, and its bookmarks button closes
        // it and opens the list dialog.
        Dialog empty = ShadowDialog.getLatestDialog();
        empty.findViewById(R.id.bookmarks).performClick();
        assertFalse(empty.isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.bookmarkRecyler);
        // Saved as first then second, so newest first puts second at row 0.
        assertEquals("second", ((TextView) row(list, 0).findViewById(R.id.bookmarkText)).getText().toString());
        assertEquals("first", ((TextView) row(list, 1).findViewById(R.id.bookmarkText)).getText().toString());

        // The dots on row 0 delete second from both the list and Realm, leaving first as the only
        // row.
        row(list, 0).findViewById(R.id.dots).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("first", new Database(Realm.getDefaultInstance()).getBookmark().get(0).getText());
        assertEquals(1, new Database(Realm.getDefaultInstance()).getBookmark().size());
    }

    @Test
    public void bookmarkScreenOpensWithItsLayout() {
        ActivityBookmark screen = open(ActivityBookmark.class);
        // One child under the content frame shows the layout was set.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        assertFalse(screen.isFinishing());
    }
}
