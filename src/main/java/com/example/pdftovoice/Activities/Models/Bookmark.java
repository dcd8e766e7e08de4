package com.example.pdftovoice.Activities.Models;

/**
 * Plain copy of a stored BookMarkObject, kept after the Realm row is gone.
 */
public class Bookmark {

    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
