/*
 * Shows the text of each bookmark in a RecyclerView row. A row's delete control removes that
 * bookmark from the Realm-backed Database by id, then removes it from the in-memory list and tells
 * the RecyclerView. Tapping a row's text hides its delete control, and the next bind shows it
 * again.
 */
package com.example.pdftovoice.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Models.Bookmark;
import com.example.pdftovoice.Activities.prefrence.Database;
import com.example.pdftovoice.R;

import io.realm.Realm;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {
    private ArrayList<Bookmark> bookmarks;
    private OnBookmarkClicked bookmarkClicked;
    Context mContext;

    public BookmarkAdapter(ArrayList<Bookmark> bookmarks, Context mContext) {
        this.bookmarks = bookmarks;
        this.mContext = mContext;
    }

    /**
     * Stores the callback. No method in this adapter calls it.
     */
    public void setSelectBookmark(OnBookmarkClicked bookmarkClicked){
        this.bookmarkClicked = bookmarkClicked;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmark_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bookmarkText.setText(bookmarks.get(position).getText());
        // A recycled row may come with the delete control hidden by a tap on its last text.
        holder.delete.setVisibility(View.VISIBLE);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Realm.init runs before getDefaultInstance. Each delete opens its own Realm and
                // closes it once the bookmark is gone.
                Realm.init(view.getContext());
                Realm realm = Realm.getDefaultInstance();
                Database database = new Database(realm);
                // The stored bookmark is removed first. The list index is still valid at this
                // point, because the list is changed only after this call.
                database.deleteBookmark(bookmarks.get(position).getId());
                realm.close();
                // notifyItemRemoved animates the removal. notifyItemRangeChanged then rebinds the
                // remaining rows so their listeners pick up the shifted positions. For example,
                // deleting row 1 of 4 leaves 3 rows, and rows 0 to 2 are rebound.
                bookmarks.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0, bookmarks.size());
                Toast.makeText(mContext, "File Deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bookmarkText;
        ImageView delete;
        ImageView dots;

        MyViewHolder(View itemView) {
            super(itemView);
            bookmarkText = itemView.findViewById(R.id.bookmarkText);
            delete = itemView.findViewById(R.id.dots);
            // Only hides the control. Nothing is deleted here.
            bookmarkText.setOnClickListener(v -> {

                if (delete.getVisibility() == View.VISIBLE)
                    delete.setVisibility(View.GONE);
            });
        }

    }

    /**
     * Callback through which a holder of this adapter can be told which bookmark was chosen.
     */
    public interface OnBookmarkClicked{
        void fileClicked(Bookmark bookmark);
    }
}
