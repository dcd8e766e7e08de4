/*
 * Shows a dialog that either saves the given text as a bookmark or opens the bookmark list.
 * onCreate opens a Realm, wraps it in Database and closes it when the dialog is dismissed, so the
 * database is usable only while the dialog is showing. Choosing the list opens BookmarkList, which
 * opens its own Realm, and then dismisses this dialog.
 */
package com.example.pdftovoice.Activities.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pdftovoice.Activities.prefrence.Database;
import com.example.pdftovoice.R;

import io.realm.Realm;

import java.util.Objects;

public class BookmarkDialog extends Dialog {

    private Context context;
    private String bookmarkText;
    private Database database;

    public BookmarkDialog(Context context, String text) {
        super(context);
        this.bookmarkText = text;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_dialog);
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        database = new Database(realm);
        // Ties the Realm's lifetime to this dialog by closing it on dismissal.
        setOnDismissListener(dialog -> realm.close());

        TextView addBookmark = findViewById(R.id.addBookmark);
        TextView bookmarks = findViewById(R.id.bookmarks);

        addBookmark.setOnClickListener(v -> {
            // Empty text is refused with a toast, and the dialog stays open.
            if (bookmarkText.length() > 0){
                this.database.saveBookmark(bookmarkText);
                Toast.makeText(context, "Bookmark Saved", Toast.LENGTH_SHORT).show();
                dismiss();
            }
            else
                Toast.makeText(context, "No text selected", Toast.LENGTH_SHORT).show();
        });

        bookmarks.setOnClickListener(v -> {
            BookmarkList bookmarkList = new BookmarkList(context);
            // A transparent window background leaves only the layout's own drawing visible.
            Objects.requireNonNull(bookmarkList.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bookmarkList.show();
            dismiss();
        });
    }
}
