/*
 * Lists PDF File objects with their name and full path. Tapping a row starts ReadScreen with the
 * file's path under "key" and records the path and name as a recent file through DatabaseHelper.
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

public class RecyclerAdapter
        extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    Context context;
    boolean isAllFiles;
    ArrayList<Note> listRecent;

    // PDF files shown in the list
    private ArrayList<File> files;

    /**
     * Rows come only from files. The listRecent argument is not kept, and isAllFiles is stored but
     * not read here.
     */
    public RecyclerAdapter(ArrayList<File> files,Context context,boolean isAllFiles,ArrayList<Note> listRecent)
    {
        this.files = files;
        this.context =context;
        this.isAllFiles = isAllFiles;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType)
    {
        // Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        // Shows both the name and the full path, unlike RecentAdapter, which shows only the name.
        holder.fileName.setText(files.get(position).getName());
        holder.filePath.setText(files.get(position).getPath());
        holder.fileImage.setImageResource(R.drawable.pdf);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ReadScreen.class);
                // The plain file path goes under "key". addRecentFile below stores this same path, so
                // recent entries saved from here hold a path, not a content URI.
                intent.putExtra("key",files.get(position).getPath());
                new DatabaseHelper(context)
                        .addRecentFile(files.get(position).getPath(),files.get(position).getName());
                Log.d("getAb",files.toString());
                context.startActivity(intent);
                // Rebinds every row from the same files list. The list is not changed by a tap.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount()
    {

        // The RecyclerView calls getItemCount often, so this line logs many times for each layout
        // pass.
        Log.d("fileSizeAdapter",""+files.size());

        // files must not be null, or this throws on the first count.
        return files.size();

    }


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
