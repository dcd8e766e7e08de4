/*
 * Typed getters and setters over one private SharedPreferences file for reader settings: font,
 * font size, speech rate, pitch, colours, brightness, alignment, night mode and language. Each
 * getter returns a fixed default when its key was never written. Each setter writes through one
 * Editor shared by the instance and applies the change asynchronously.
 */
package com.example.pdftovoice.Activities.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {

    /**
     * Used as the name of the preferences file, so changing it starts from an empty settings file.
     */
    public static String MY_FONT_KEY_NAME = "myPref";
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public MyPreference(Context context) {
        this.sharedPreferences = context.getSharedPreferences(MY_FONT_KEY_NAME, Context.MODE_PRIVATE);
        // This one Editor is reused by every setter on this instance.
        this.editor = sharedPreferences.edit();
        editor.apply();
    }

    public String getFont() {
        return sharedPreferences.getString("font", "hussar_bold.ttf");
    }


    public void setFont(String newFonts) {
        editor.putString("font", newFonts);
        this.editor.apply();
        // commit after apply also writes synchronously and blocks the calling thread until the
        // write finishes.
        this.editor.commit();
    }

    public int getFontSize() {
        return sharedPreferences.getInt("fontSize", 14);
    }

    public void setFontSize(int fontSize) {
        editor.putInt("fontSize", fontSize);
        this.editor.apply();
    }

    public float getSpeech() {
        return sharedPreferences.getFloat("speech", 0.7f);
    }

    public void setSpeech(float speech) {
        editor.putFloat("speech", speech);
        this.editor.apply();
    }

    public float getPitch() {
        return sharedPreferences.getFloat("pitch", 1.0f);
    }

    public void setPitch(float pitch) {
        editor.putFloat("pitch", pitch);
        this.editor.apply();
    }

    public String getBackgroundColor() {
        return sharedPreferences.getString("backgroundColor", "white");
    }

    public void setBackgroundColor(String backgroundColor) {
        editor.putString("backgroundColor", backgroundColor);
        this.editor.apply();
    }

    public String getTextColor() {
        return sharedPreferences.getString("textColor", "black");
    }

    public void setTextColor(String textColor) {
        editor.putString("textColor", textColor);
        this.editor.apply();
    }

    public float getBrightness() {
        // Returns -1 when no brightness has been saved, which callers can test for.
        return sharedPreferences.getFloat("brightness", -1);
    }

    public void setBrightness(float brightness) {
        editor.putFloat("brightness", brightness);
        this.editor.apply();
    }

    public String getAlignment() {
        // This key is capitalised, unlike the other keys, and the getter and setter must spell it
        // the same way.
        return sharedPreferences.getString("Alignment", "left");
    }

    public void setAlignment(String alignment) {
        editor.putString("Alignment", alignment);
        this.editor.apply();
    }

    public boolean isNightMode() {
        // Defaults to false until a value is saved.
        return sharedPreferences.getBoolean("nightMode", false);
    }

    public void setNightMode(boolean set) {
        editor.putBoolean("nightMode", set);
        this.editor.apply();
    }

    public String getSelectedLanguage() {
        return sharedPreferences.getString("selectedLanguage", "English");
    }

    public void setSelectedLanguage(String language) {
        editor.putString("selectedLanguage", language);
        this.editor.apply();
    }

}
