/*
 * Runs on the intent service's worker thread, waits until an input method from this app's own
 * package is enabled, then opens MainActivity in a new task and finishes the instance MainActivity
 * last recorded.
 */
package com.example.pdftovoice.Activities;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.example.pdftovoice.Activities.Activities.MainActivity;

import java.util.List;

public class MyService extends IntentService {


    public MyService() {
        super("MyService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String packageName = getPackageName();

        // Wait until this app's input method has been enabled
        boolean isOurKeyboardEnable = false;
        // Polls without pausing, re-reading the enabled list on each pass until a match appears.
        while (!isOurKeyboardEnable) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            List<InputMethodInfo> enabledImis = manager.getEnabledInputMethodList();

            for (InputMethodInfo imi : enabledImis) {
                if ((imi.getPackageName().equals(packageName))) {
                    isOurKeyboardEnable = true;
                }
            }
        }

        Intent mainActivityIntent = new Intent(MyService.this, MainActivity.class);
        // Needed because a service has no task of its own to start an activity into.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This action makes MainActivity skip its interstitial ad.
        mainActivityIntent.setAction(MainActivity.ACTION_STARTED_FROM_SERVICE);
        startActivity(mainActivityIntent);
        MainActivity.finishActivity();

    }



}
