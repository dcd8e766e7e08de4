/*
 * Shows the bookmark screen by inflating its layout; it holds no state and attaches no listeners.
 */
package com.example.pdftovoice.Activities.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.pdftovoice.R;

public class ActivityBookmark extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

    }
}
