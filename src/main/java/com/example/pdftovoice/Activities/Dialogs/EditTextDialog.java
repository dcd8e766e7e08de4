/*
 * Shows the given text in an editable field and reports an edited version through UpdatedText.
 */
package com.example.pdftovoice.Activities.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pdftovoice.R;

public class EditTextDialog extends Dialog {

    private String textInput;
    private UpdatedText updatedText;

    /**
     * Must be set before the user presses okay with changed text, since the callback is called
     * without a null check.
     */
    public void setUpdatedText(UpdatedText updatedText) {
        this.updatedText = updatedText;
    }

    public EditTextDialog(Context context, String text) {
        super(context);
        textInput = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog);
        EditText editText =  findViewById(R.id.editText);
        TextView okay = findViewById(R.id.okay);
        TextView cancel = findViewById(R.id.cancel);
        editText.setText(textInput);

        // Unchanged text only closes the dialog. Changed text goes to the callback and the dialog
        // stays open, so the listener must dismiss it if needed. Example: "abc" edited to "abd"
        // calls getUpdatedText("abd").
        okay.setOnClickListener(v -> {
            if (textInput.equals(editText.getText().toString()))
                dismiss();
            else
                updatedText.getUpdatedText(editText.getText().toString());
        });

        cancel.setOnClickListener(v -> dismiss());
    }

    public interface UpdatedText{
        void getUpdatedText(String text);
    }
}
