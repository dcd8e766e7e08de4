/*
 * Shows an animated GIF splash and gets the interstitial ad class ready, then opens MainActivity
 * after a fixed delay.
 */
package com.example.pdftovoice.Activities.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.pdftovoice.Activities.Ads.InterstitialClass;
import com.example.pdftovoice.R;

public class Splash extends AppCompatActivity {
    /**
     * Delay in milliseconds before MainActivity opens, which is 4 seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH=4000;
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The returned instance is discarded. The call is made only for what getInstance sets up,
        // ahead of the screens that show ads.
        InterstitialClass.getInstance(this);
        imageView=findViewById(R.id.imageview);
        // DiskCacheStrategy.NONE keeps the decoded GIF out of Glide's disk cache.
        Glide.with(this)
                .asGif()
                .load(R.drawable.splash)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(imageView);

        // A no-argument Handler posts to the current thread's looper, which is the main thread
        // inside onCreate.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                startMainActivity();

            }
        }, SPLASH_DISPLAY_LENGTH);


    }

    /**
     * Splash is not finished here, so it stays on the back stack under MainActivity.
     */
    public void startMainActivity() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
