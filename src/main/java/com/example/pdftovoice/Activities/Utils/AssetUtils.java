/*
 * Reads a raw Android resource into one string for LanguagesHelper to parse as JSON.
 */
package com.example.pdftovoice.Activities.Utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class AssetUtils {
    static String loadJson(Context context, int id)
    {
        InputStream resource = context.getResources().openRawResource(id);
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        // Try-with-resources closes the reader and with it the resource stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource))) {
            // Lines are joined with their line breaks dropped, so text spread over several lines
            // comes back as one line.
            while ((line = reader.readLine()) != null)
                stringBuilder.append(line);
        }
        catch (IOException e) {
            e.printStackTrace();
            // A read failure yields null rather than an exception.
            return null;
        }
        return stringBuilder.toString();
    }
}
