/*
 * Lists audio files and lets the user play or delete each one. Tapping a name calls playMp3, which
 * shares one MediaPlayer with the Recordings screen through that activity's public field, so the
 * context must be a Recordings instance. The delete icon removes the file from disk, and only on
 * success removes it from the list and refreshes the rows.
 */
package com.example.pdftovoice.Activities.Adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Activities.Recordings;
import com.example.pdftovoice.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.MyViewHolder> {
    private ArrayList<File> recordings;
    Context context;

    /**
     * The context is later cast to Recordings in playMp3, so any other context fails there with a
     * ClassCastException.
     */
    public RecordingAdapter(ArrayList<File> recordings, Context context) {
        this.recordings = recordings;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recording_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.fileName.setText(recordings.get(position).getName());
        holder.fileImage.setImageResource(R.drawable.ic_music_note_black_24dp);

        holder.fileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. The refresh calls after a
                // delete rebind rows so this value stays current.
                playMp3(position);

            }
        });

        holder.deletefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File fdelete = new File(recordings.get(position).getPath());
                    // If the file is already gone, neither the disk nor the list changes, and the
                    // row stays.
                    if (fdelete.exists()) {
                        if (fdelete.delete()) {
                            System.out.println("file Deleted :" + recordings.get(position).getPath());
                            Toast.makeText(context, "Deletd", Toast.LENGTH_SHORT).show();
                            // The list is changed only after delete() returns true, so a file that
                            // cannot be deleted stays listed.
                            recordings.remove(position);
                            // After the notify calls, the rows are rebound, so each delete
                            // listener captures its new index.
                            notifyItemRemoved(position);
                            notifyDataSetChanged();
                            notifyItemRangeChanged(0, recordings.size());

                        } else {
                            System.out.println("file not Deleted :" + recordings.get(position).getPath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



    }

    /**
     * Each call releases the previous MediaPlayer, creates a new one and hands it to the
     * Recordings screen, whose back button stops it.
     */
    void playMp3(int position) {
        if (((Recordings) context).mediaPlayer != null) ((Recordings) context).mediaPlayer.release();
        //set up MediaPlayer
        MediaPlayer mp = new MediaPlayer();
        ((Recordings) context).mediaPlayer = mp;

        try {
            // A plain absolute path parses to a Uri with no scheme, and MediaPlayer opens such a
            // Uri as a local file.
            mp.setDataSource(context, Uri.parse(recordings.get(position).getPath()));
            // prepare() is synchronous and blocks the calling thread, here the UI thread, until
            // the file is ready to play.
            mp.prepare();
        } catch (IOException e) {
            // A failure to open or prepare the file is only logged, and nothing plays.
            e.printStackTrace();
            return;
        }
        // Reached only when setDataSource and prepare both succeeded.
        mp.start();
        Toast.makeText(context, "Playing Audio", Toast.LENGTH_SHORT).show();

    }

    @Override
    public int getItemCount() {
        return recordings.size();
    }


    /**
     * The file and fileImage views are found here. Of the two, only fileImage is set during
     * binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView fileName;
        ImageView fileImage;
        ImageView deletefile;
        LinearLayout file;

        public MyViewHolder(View itemView) {
            super(itemView);

            fileName
                    = itemView.findViewById(R.id.nameFile);
            fileImage
                    = itemView.findViewById(R.id.Image);
            deletefile
                    = itemView.findViewById(R.id.deleteFile);
            file
                    = itemView.findViewById(R.id.recordingitemfile);

        }

    }
}
