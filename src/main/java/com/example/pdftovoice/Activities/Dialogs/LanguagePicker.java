/*
 * Shows a radio group of languages, checks the one named by the passed language, and reports each
 * new choice through SelectedLanguage using the Constants names. It does not dismiss after a
 * choice, so the caller decides when to close it. The initial check happens before the listener is
 * attached, so it fires nothing.
 */
package com.example.pdftovoice.Activities.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.example.pdftovoice.Activities.Constants.Constants;
import com.example.pdftovoice.R;

public class LanguagePicker extends Dialog {

    private SelectedLanguage selectedLanguage;
    private Context context;
    private String language;
    /**
     * Kept as a field so setLanguage can check a button once onCreate has found the group.
     */
    private RadioGroup languages;

    /**
     * Must be set before the user changes the selection, because the listener calls it without a
     * null check.
     */
    public void setSelectedLanguage(SelectedLanguage selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public LanguagePicker(Context context, String language){
        super(context);
        this.context = context;
        this.language = language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language);
        languages = findViewById(R.id.languageGroup);
        setLanguage(this.language);

        languages.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()){
                case R.id.english:
                    selectedLanguage.selectedLanguage(Constants.LANG_ENGLISH);
                    break;
                case R.id.french:
                    selectedLanguage.selectedLanguage(Constants.LANG_FRENCH);
                    break;
                case R.id.german:
                    selectedLanguage.selectedLanguage(Constants.LANG_GERMAN);
                    break;
                case R.id.chinese:
                    selectedLanguage.selectedLanguage(Constants.LANG_CHINESE);
                    break;
                case R.id.italian:
                    selectedLanguage.selectedLanguage(Constants.LANG_ITALIAN);
                    break;
                case R.id.japanese:
                    selectedLanguage.selectedLanguage(Constants.LANG_JAPANESE);
                    break;
            }
        });
    }

    /**
     * Only six names are handled. LANG_KOREAN or any other string leaves nothing checked, and then
     * the first tap reports whichever button it checks. Example: Constants.LANG_FRENCH checks
     * R.id.french.
     */
    private void setLanguage(String language){
        switch (language){
            case Constants.LANG_ENGLISH:
                languages.check(R.id.english);
                break;
            case Constants.LANG_JAPANESE:
                languages.check(R.id.japanese);
                break;
            case Constants.LANG_CHINESE:
                languages.check(R.id.chinese);
                break;
            case Constants.LANG_FRENCH:
                languages.check(R.id.french);
                break;
            case Constants.LANG_GERMAN:
                languages.check(R.id.german);
                break;
            case Constants.LANG_ITALIAN:
                languages.check(R.id.italian);
                break;
        }
    }

    public interface SelectedLanguage {
        void selectedLanguage(String language);
    }
}
