/*
 * Realm-persisted bookmark record holding a text string under an integer primary key that Database
 * allocates before it sets the text.
 */
package com.example.pdftovoice.Activities.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BookMarkObject extends RealmObject {
    @PrimaryKey
    private int id;
    private String text;

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }


}
