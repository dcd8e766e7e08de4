/*
 * Tests Database running on the in-memory Realm stub: file history is newest first, without
 * duplicates, and deletable by path. Bookmark ids are one more than the highest id stored.
 */
package com.example.pdftovoice.Activities.prefrence;

import static org.junit.Assert.assertEquals;

import com.example.pdftovoice.Activities.Models.FileData;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Database database() {
        // Robolectric gives each test a new Application, and the stub's init replaces the store
        // when the context changes, so each test starts empty. Calls within one test share the
        // same store.
        Realm.init(RuntimeEnvironment.getApplication());
        return new Database(Realm.getDefaultInstance());
    }

    private static FileData file(String path) {
        FileData fileData = new FileData();
        fileData.setPath(path);
        // The name is the path without its leading "/", e.g. "/a.pdf" → "a.pdf".
        fileData.setName(path.substring(1));
        return fileData;
    }

    private static List<String> paths(List<FileData> files) {
        List<String> paths = new ArrayList<>();
        for (FileData fileData : files) {
            paths.add(fileData.getPath());
        }
        return paths;
    }

    @Test
    public void fileHistoryIsNewestFirstReaddingMovesToTheTopAndDeleteRemovesAPath() {
        Database database = database();
        for (String path : new String[]{"/a.pdf", "/b.pdf", "/c.pdf", "/a.pdf"}) {
            database.addFileData(file(path));
        }
        // "/a.pdf" was added twice but appears once, at the top: re-adding moves it instead of
        // duplicating it.
        assertEquals(Arrays.asList("/a.pdf", "/c.pdf", "/b.pdf"), paths(database.loadFiles()));
        database.deleteHistory(file("/c.pdf"));
        // A second database() reads the same shared store, so the deletion is seen there too.
        assertEquals(Arrays.asList("/a.pdf", "/b.pdf"), paths(database().loadFiles()));
    }

    @Test
    public void bookmarkIdsFollowTheHighestAndAnUnknownIdDeletesNothing() {
        Database database = database();
        database.saveBookmark("one");
        database.saveBookmark("two");
        database.saveBookmark("three");
        // The ids start at 0, so "one", "two" and "three" get 0, 1 and 2, and id 1 removes "two";
        // the unknown id 7 removes nothing.
        database.deleteBookmark(1);
        database.deleteBookmark(7);
        database.saveBookmark("four");
        // "four" gets the highest remaining id 2 plus one, which is 3, and getBookmark lists the
        // highest id first.
        assertEquals(3, database.getBookmark().get(0).getId());
        assertEquals(Arrays.asList("four", "three", "one"), Arrays.asList(database.getBookmark().get(0).getText(),
                database.getBookmark().get(1).getText(), database.getBookmark().get(2).getText()));
    }
}
