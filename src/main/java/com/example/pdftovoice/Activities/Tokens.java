package com.example.pdftovoice.Activities;

import java.util.ArrayList;
import java.util.Arrays;

public class Tokens {

    public ArrayList<String> Process(String str)
    {
        // Splits on a period plus space: "A. B. C" gives [A, B, C].
        String temp2[]= str.split("\\. ");

        ArrayList<String> arrayList = new ArrayList(Arrays.asList(temp2));

        return arrayList;

    }
}
