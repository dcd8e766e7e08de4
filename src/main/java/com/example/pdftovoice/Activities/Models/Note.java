package com.example.pdftovoice.Activities.Models;

/**
 * A recently opened file as the recent list shows it: its name and the path it was opened from.
 */
public class Note {

    private String name;
    private String strUri;

    public Note(String name, String strUri) {
        this.name = name;
        this.strUri = strUri;
    }

    public String getName() {
        return name;
    }

    public String getStrUri() {
        return strUri;
    }
}
