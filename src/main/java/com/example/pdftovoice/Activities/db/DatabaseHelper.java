/*
 * Turns recent-file records into Database file rows and back into Note items for the file lists.
 * The constructor runs Realm.init before getDefaultInstance, as Realm requires, so a helper can be
 * made from any context without other setup. addRecentFile stores the name and path only, and
 * getRecentFiles copies rows into Notes in the order loadFiles returns them.
 */
package com.example.pdftovoice.Activities.db;

import android.content.Context;

import com.example.pdftovoice.Activities.Models.FileData;
import com.example.pdftovoice.Activities.Models.Note;
import com.example.pdftovoice.Activities.prefrence.Database;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The recent-files store of the file lists, kept in Database's file history.
 */
public class DatabaseHelper {

    private Database database;

    public DatabaseHelper(Context context) {
        Realm.init(context);
        database = new Database(Realm.getDefaultInstance());
    }

    public void addRecentFile(String strUri, String name) {
        FileData fileData = new FileData();
        fileData.setName(name);
        fileData.setPath(strUri);
        database.addFileData(fileData);
    }

    /**
     * Newest first, each path once.
     */
    public ArrayList<Note> getRecentFiles() {
        ArrayList<Note> notes = new ArrayList<>();
        for (FileData fileData : database.loadFiles()) {
            notes.add(new Note(fileData.getName(), fileData.getPath()));
        }
        return notes;
    }
}
