/*
 * Lists saved bookmarks in a vertical RecyclerView. onCreate opens its own Realm, reads the
 * bookmarks through Database.getBookmark and hands them to BookmarkAdapter. The Realm closes on
 * dismissal, so the adapter's data comes from a Realm that stays open only while this dialog
 * shows.
 */
package com.example.pdftovoice.Activities.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Adapters.BookmarkAdapter;
import com.example.pdftovoice.Activities.prefrence.Database;
import com.example.pdftovoice.R;

import io.realm.Realm;

public class BookmarkList extends Dialog {

    private Context context;
    private BookmarkAdapter bookmarkAdapter;

    /**
     * Package-private, so it is created from dialogs in this package, as BookmarkDialog does.
     */
    BookmarkList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_list);
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        Database database = new Database(realm);
        setOnDismissListener(dialog -> realm.close());
        RecyclerView recyclerView = findViewById(R.id.bookmarkRecyler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        bookmarkAdapter = new BookmarkAdapter(database.getBookmark(),context);
        recyclerView.setAdapter(bookmarkAdapter);
    }
}
