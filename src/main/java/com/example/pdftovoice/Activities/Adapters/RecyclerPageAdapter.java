/*
 * Shows one row per DataModelForPDF with that item's text. Tapping a row passes the same text to
 * the ICItemClicked listener. The listener is held in a static field, so it is shared by every
 * instance of this adapter.
 */
package com.example.pdftovoice.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.ICItemClicked;
import com.example.pdftovoice.Activities.Models.DataModelForPDF;
import com.example.pdftovoice.R;

import java.util.ArrayList;

public class RecyclerPageAdapter extends RecyclerView.Adapter<RecyclerPageAdapter.MyViewHolder> {
    private ArrayList<DataModelForPDF> listItems;
    private Context context;
    /**
     * Static, so setInterFace on any instance replaces the listener for all of them. It must be
     * set before the first tap, or the click throws a NullPointerException.
     */
    public static ICItemClicked icItemClicked;

    public RecyclerPageAdapter(ArrayList<DataModelForPDF> arrayList, Context ctx) {
        this.listItems = arrayList;
        this.context = ctx;
    }

    /**
     * Leaves listItems null. An instance made this way works for setInterFace, but it throws from
     * getItemCount if attached to a RecyclerView.
     */
    public RecyclerPageAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_page, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DataModelForPDF item = listItems.get(position);
        holder.page.setText(item.getStrPdfText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text string, not the model object or the row position.
                icItemClicked.setItemClickedData(listItems.get(position).getStrPdfText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView page;
        public MyViewHolder(View itemView) {
            super(itemView);
            page = itemView.findViewById(R.id.TvPage);
        }
    }

    public void setInterFace(ICItemClicked interFace) {
        RecyclerPageAdapter.icItemClicked = interFace;
    }

}
