/*
 * Splits text into pieces at every period followed by a space, dropping those separators.
 */
package com.example.pdftovoice.Activities;

import java.util.ArrayList;
import java.util.Arrays;

public class Tokens {

    public ArrayList<String> Process(String str)
    {
        return new ArrayList<>(Arrays.asList(str.split("\\. ")));

    }
}
