/*
 * Shows recently opened documents from a list of Note objects, each row with a PDF icon and the
 * note's name. Tapping a row starts ReadScreen with the note's stored location under "key". It
 * also records the document again through DatabaseHelper.addRecentFile, so it stays among the
 * recent entries.
 */
package com.example.pdftovoice.Activities.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Activities.ReadScreen;
import com.example.pdftovoice.Activities.Models.Note;
import com.example.pdftovoice.Activities.db.DatabaseHelper;
import com.example.pdftovoice.R;

import java.io.File;
import java.util.ArrayList;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.MyViewHolder> {
    Context context;
    boolean isAllFiles;
    ArrayList<Note> listRecent;

    /**
     * Rows come only from listRecent. The files argument is not kept, and isAllFiles is stored but
     * not read here.
     */
    public RecentAdapter(ArrayList<File> files, Context context, boolean isAllFiles, ArrayList<Note> listRecent) {
        this.context = context;
        this.isAllFiles = isAllFiles;
        this.listRecent = listRecent;
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the name is shown. The filePath view in the row layout is left as inflated.
        holder.fileName.setText(listRecent.get(position).getName());
        holder.fileImage.setImageResource(R.drawable.pdf);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ReadScreen.class);
                intent.putExtra("key", listRecent.get(position).getStrUri());
                // addRecentFile takes the location first and the name second, the same order
                // RecyclerAdapter uses.
                new DatabaseHelper(context)
                        .addRecentFile(listRecent.get(position).getStrUri(), listRecent.get(position).getName());
                Log.d("**getAb",listRecent.toString());
                context.startActivity(intent);
                // This rebinds from the same listRecent. The entry just written to the database
                // appears only when a new list is given to a new adapter.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // listRecent must not be null, or the RecyclerView's first count call throws.
        return listRecent.size();
    }


    /**
     * Looks up all four row views, but onBindViewHolder fills only fileName and fileImage.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView fileName;
        TextView filePath;
        ImageView fileImage;
        LinearLayout file;

        MyViewHolder(View itemView) {
            super(itemView);

            fileName
                    = itemView.findViewById(R.id.fileName);
            filePath
                    = itemView.findViewById(R.id.filePath);
            fileImage
                    = itemView.findViewById(R.id.fileImage);
            file
                    = itemView.findViewById(R.id.fileItem);

        }

    }
}
