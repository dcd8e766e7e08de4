package com.example.pdftovoice.Activities.Models;

/**
 * One entry of res/raw/languages.json, filled by Gson.
 */
public class Languages {

    private String name;

    public String getName() {
        return name;
    }
}
