package com.example.pdftovoice.Activities.Adapters;

import java.util.List;

/**
 * Holds the language names that ActivitySettings offers.
 */
public class SpinnerAdapter {

    private List<String> items;

    public SpinnerAdapter(List<String> items) {
        this.items = items;
    }
}
