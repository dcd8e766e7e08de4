/*
 * Holds the language names that the language picker reports, plus one mutable static counter that
 * starts at zero and is shared process-wide.
 */
package com.example.pdftovoice.Activities.Constants;

public class Constants {
    public static final String LANG_ENGLISH = "English";
    public static final String LANG_FRENCH = "French";
    public static final String LANG_GERMAN = "German";
    public static final String LANG_CHINESE = "Chinese";
    public static final String LANG_ITALIAN = "Italian";
    public static final String LANG_JAPANESE = "Japanese";
    public static final String LANG_KOREAN = "korean";
    public static int READ_SCREEN_COUNTER = 0;
}
