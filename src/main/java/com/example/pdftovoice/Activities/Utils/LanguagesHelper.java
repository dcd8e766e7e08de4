/*
 * Lazily created singleton that parses a JSON array of languages from a raw resource once. It
 * keeps the parsed list and a matching list of display names that starts with a placeholder, so
 * name index i+1 belongs to language index i.
 */
package com.example.pdftovoice.Activities.Utils;

import android.content.Context;

import com.example.pdftovoice.Activities.Models.Languages;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguagesHelper {
    private static LanguagesHelper INSTANCE;
    /**
     * Stays null until loadJson has run, so getLanguageList returns null before that.
     */
    private List<Languages> languageList = null;
    private List<String> languageNames = new ArrayList<>();

    private LanguagesHelper() {

    }

    public List<Languages> getLanguageList() {
        return languageList;
    }

    public List<String> getLanguageNames() {
        return languageNames;
    }

    public static LanguagesHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LanguagesHelper();
        }
        return INSTANCE;
    }

    public void loadJson(Context context, int id) {
        // Later calls return here and are ignored, even with a different resource id.
        if (languageList != null) {
            return;
        }
        // Arrays.asList returns a fixed-size list backed by the parsed array.
        languageList = Arrays.asList(new Gson().fromJson(AssetUtils.loadJson(context, id), Languages[].class));

        languageNames.add("No Language Selected");
        for (Languages i : languageList) {
            languageNames.add(i.getName());
        }
    }

}
