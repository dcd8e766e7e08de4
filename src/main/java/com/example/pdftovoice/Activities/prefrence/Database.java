/*
 * Wraps a Realm supplied by the caller to store a history of opened files and a list of text
 * bookmarks, and converts the Realm objects into FileData and Bookmark when loading. New keys are
 * the current maximum id plus one, so newer entries have higher ids, and both loaders sort by id
 * descending to return the newest first. Adding a file that is already in the history deletes its
 * old entry first, which moves it to the top. Every method uses the same Realm instance, which
 * Realm confines to the thread that opened it.
 */
package com.example.pdftovoice.Activities.prefrence;

import android.util.Log;

import com.example.pdftovoice.Activities.Models.BookMarkObject;
import com.example.pdftovoice.Activities.Models.Bookmark;
import com.example.pdftovoice.Activities.Models.DataBaseObject;
import com.example.pdftovoice.Activities.Models.FileData;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Objects;

public class Database {

    private Realm realm;

    public Database(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns 0 for an empty table and otherwise the largest id plus 1. For ids 0, 3 and 4 it
     * returns 5, and gaps left by deletions are never reused.
     */
    private int getNextFieldKey() {
        if (realm.where(DataBaseObject.class).count() > 0) {
            // max returns null only for an empty table, which the count check above rules out.
            return Objects.requireNonNull(realm.where(DataBaseObject.class).max("id")).intValue() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Same scheme as getNextFieldKey, counted separately for bookmarks.
     */
    private int getNextBookmarkKey() {
        if (realm.where(BookMarkObject.class).count() > 0) {
            return Objects.requireNonNull(realm.where(BookMarkObject.class).max("id")).intValue() + 1;
        } else {
            return 0;
        }
    }

    public void addFileData(FileData fileData) {
        RealmResults<DataBaseObject> results = realm
                .where(DataBaseObject.class)
                .equalTo("filePath", fileData.getPath())
                .findAll();
        // The old entry for this path is deleted in a transaction of its own, so the new entry
        // gets a higher id and heads the list from loadFiles.
        if (results.size() > 0) {
            realm.executeTransaction(realm -> results.deleteAllFromRealm());
        }
        realm.beginTransaction();
        // The key is computed inside the transaction, after the delete, so a removed maximum id
        // can come back for the new entry.
        DataBaseObject dataBaseObject = realm.createObject(DataBaseObject.class,
                getNextFieldKey());
        dataBaseObject.setFileName(fileData.getName());
        dataBaseObject.setFilePath(fileData.getPath());
        dataBaseObject.setFileType(fileData.getType());

        realm.commitTransaction();
    }

    public void saveBookmark(String text) {
        realm.beginTransaction();
        BookMarkObject bookMarkObject = realm.createObject(BookMarkObject.class,
                getNextBookmarkKey());
        bookMarkObject.setText(text);
        realm.commitTransaction();
        // The returned list is discarded here, so the call only logs each bookmark.
        getBookmark();
    }

    public ArrayList<FileData> loadFiles() {
        ArrayList<FileData> list = new ArrayList<>();
        RealmResults<DataBaseObject> results = realm.where(DataBaseObject
                .class)
                .findAll().sort("id", Sort.DESCENDING);
        if (results.size() > 0) {
            for (DataBaseObject i : results) {
                FileData fileData = new FileData();
                fileData.setName(i.getFileName());
                fileData.setPath(i.getFilePath());
                fileData.setType(i.getFileType());
                list.add(fileData);
            }
        }
        return list;
    }

    /**
     * Ids only grow, so sorting by id descending puts the newest bookmark first.
     */
    public ArrayList<Bookmark> getBookmark() {
        ArrayList<Bookmark> list = new ArrayList<>();
        RealmResults<BookMarkObject> results = realm.where(BookMarkObject
                .class)
                .findAll().sort("id", Sort.DESCENDING);
        if (results.size() > 0) {
            for (BookMarkObject i : results) {
                Bookmark bookmark = new Bookmark();
                bookmark.setText(i.getText());
                bookmark.setId(i.getId());
                Log.d("bookmark",i.getId()+" "+i.getText());
                list.add(bookmark);
            }
        }
        return list;
    }

    public void deleteBookmark(int id) {
        RealmResults<BookMarkObject> results = realm.where(BookMarkObject
                .class)
                .equalTo("id", id)
                .findAll();
        if (results.size() > 0) {
            // An id that matches nothing leaves the store unchanged.
            realm.executeTransaction(realm -> results.deleteAllFromRealm());
        }
    }
    /**
     * Removes every history entry whose path matches, whatever its name or type.
     */
    public void deleteHistory(FileData fileData) {
        RealmResults<DataBaseObject> results = realm
                .where(DataBaseObject.class)
                .equalTo("filePath", fileData.getPath())
                .findAll();
        if (results.size() > 0) {
            realm.executeTransaction(realm -> results.deleteAllFromRealm());
        }
    }
}
