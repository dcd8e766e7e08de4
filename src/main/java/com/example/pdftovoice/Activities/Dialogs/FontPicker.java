/*
 * Shows a radio group of fonts and checks the button matching the font name passed in. When the
 * user checks another button, the dialog reports that font's name, read from string resources,
 * through FontSelection and then closes. The preselection runs before the change listener is
 * attached, so opening the dialog never fires the callback.
 */
package com.example.pdftovoice.Activities.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.example.pdftovoice.R;

public class FontPicker extends Dialog {

    /**
     * Font name used only to choose which button is checked at first.
     */
    private String selectedFont;
    private FontSelection fontSelection;
    private Context context;

    /**
     * Must be set before the dialog is shown, because every branch of the listener calls it
     * without a null check.
     */
    public void setFontSelection(FontSelection fontSelection) {
        this.fontSelection = fontSelection;
    }

    public FontPicker(Context context, String font) {
        super(context);
        selectedFont = font;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fonts_settings);

        RadioGroup radioGroup = findViewById(R.id.selectFontGroup);

        // Matching is by exact, case-sensitive name. A name not listed leaves no button checked,
        // and a null name throws NullPointerException from the String switch.
        switch (selectedFont){
            case "Default":
                radioGroup.check(R.id.default_font);
                break;
            case "Anjelika Rose":
                radioGroup.check(R.id.anjelika_rose);
                break;
            case "Hussar Bold":
                radioGroup.check(R.id.hussar_bold);
                break;
            case "Mircross":
                radioGroup.check(R.id.micross);
                break;
            case "Questrian":
                radioGroup.check(R.id.questrian);
                break;
            case "Roboto Bold":
                radioGroup.check(R.id.roboto_bold);
                break;
            case "Roboto Medium Italic":
                radioGroup.check(R.id.roboto_medium_italic);
                break;
            case "Roboto Regular":
                radioGroup.check(R.id.roboto_regular);
                break;
            case "Rubik Regular":
                radioGroup.check(R.id.rubik_regular);
                break;
            case "SF New Republic":
                radioGroup.check(R.id.sf_new_republic);
                break;
        }

        // Tapping the button that is already checked changes nothing, so it reports nothing and
        // the dialog stays open.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()){
                case R.id.default_font:
                    // Names sent back come from string resources, while the preselection above
                    // compares against literal names. A returned name therefore preselects on
                    // reopening only if its resource text equals one of those literals.
                    fontSelection.selectedFont(context.getString(R.string._default));
                    dismiss();
                    break;
                case R.id.questrian:
                    fontSelection.selectedFont(context.getString(R.string.questrian));
                    dismiss();
                    break;
                case R.id.anjelika_rose:
                    fontSelection.selectedFont(context.getString(R.string.anjelika));
                    dismiss();
                    break;
                case R.id.hussar_bold:
                    fontSelection.selectedFont(context.getString(R.string.hussar_bold));
                    dismiss();
                    break;
                case R.id.micross:
                    fontSelection.selectedFont(context.getString(R.string.mircross));
                    dismiss();
                    break;
                case R.id.roboto_bold:
                    fontSelection.selectedFont(context.getString(R.string.roboto_bold));
                    dismiss();
                    break;
                case R.id.roboto_medium_italic:
                    fontSelection.selectedFont(context.getString(R.string.roboto_medium_italic));
                    dismiss();
                    break;
                case R.id.roboto_regular:
                    fontSelection.selectedFont(context.getString(R.string.roboto_regular));
                    dismiss();
                    break;
                case R.id.rubik_regular:
                    fontSelection.selectedFont(context.getString(R.string.rubik_regular));
                    dismiss();
                    break;
                case R.id.sf_new_republic:
                    fontSelection.selectedFont(context.getString(R.string.sf_new_republic));
                    dismiss();
                    break;
            }
        });
    }

    /**
     * Receives the chosen font's display name, once per change, just before the dialog closes.
     */
    public interface FontSelection{
        void selectedFont(String font);
    }
}
