/*
 * Settings screen for the reader's page look: font size, font, text and background colours,
 * alignment and night mode, plus the system screen brightness. Stored values are read from
 * MyPreference into fields, the views are then bound and their listeners set, and loadingdata
 * fills the views from those fields. Each control changes only the fields until Save writes them
 * back and closes the screen. The font is tracked twice: the picker and the label use a display
 * name, while loadFont maps it to a file name in currentFont, which is the value saved. The
 * brightness bar works apart from Save and writes straight into system settings once write
 * permission is confirmed.
 */
package com.example.pdftovoice.Activities.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.example.pdftovoice.Activities.Dialogs.ColorPicker;
import com.example.pdftovoice.Activities.Dialogs.FontPicker;
import com.example.pdftovoice.Activities.Utils.AnalyticsHelper;
import com.example.pdftovoice.Activities.prefrence.MyPreference;
import com.example.pdftovoice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class PageLookSettings extends AppCompatActivity {

    Window window;
    private ImageView save, reset, upArrow, downArrow, textColorArrow, backgroundColorArrow, back, fontSelector;
    private CircleImageView textColorCircle, backgroundColorCircle;
    private TextView fontSize, textType;
    private SeekBar brightness;
    /**
     * The arrow buttons move this only within 12 to 24.
     */
    private int fontValue;
    private boolean nightMode;
    private ImageView leftAlign, centerAlign, rightAlign;
    private String alignment, textColor, backgroundColor, fontType;
    /**
     * Font file name such as "roboto_bold.ttf". It starts as the stored font and is then
     * overwritten by each loadFont call that matches a known name.
     */
    private String currentFont;
    private ImageView screenMode, screenModeImage;
    private MyPreference myPreference;
    private float pitch, speech;
    private Typeface font;
    private FontPicker fontPicker;
    /**
     * Set to true once the app may write system settings. Brightness writes happen only while it
     * is true.
     */
    boolean success;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_look_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AnalyticsHelper.getAnalyticsHelper(this).logScreenEvent("openSettings",this);
        myPreference = new MyPreference(this);
        // Must come before initialization, which passes textColor to loadColor. A null string
        // there would make its switch throw.
        loadFromDataBase();
        initialization();
        allClicks();
        // Runs after the views are found. currentFont already holds the stored font, so Save
        // without picking a font keeps it.
        loadingdata();
        font = ResourcesCompat.getFont(this, R.font.anjelika_rose);
        loadAds();
    }

    private void loadFromDataBase() {
        MyPreference myPreference = new MyPreference(this);
        fontValue = myPreference.getFontSize();
        nightMode = myPreference.isNightMode();
        alignment = myPreference.getAlignment();
        textColor = myPreference.getTextColor();
        backgroundColor = myPreference.getBackgroundColor();
        fontType = myPreference.getFont();
        currentFont = fontType;
        // pitch and speech are read through the field created in onCreate, not the local instance
        // above, so myPreference must already be assigned before this runs.
        pitch = this.myPreference.getPitch();
        speech = this.myPreference.getSpeech();
    }

    private void initialization() {
        textColorCircle = findViewById(R.id.textColorImage);
        // Needs textColor already loaded. loadingdata sets this circle again later.
        textColorCircle.setImageResource(loadColor(textColor));
        backgroundColorCircle = findViewById(R.id.backgroundColorImage);
        textType = findViewById(R.id.textType);
        screenMode = findViewById(R.id.screenModeImage);
        fontSize = findViewById(R.id.fontSizeValue);
        centerAlign = findViewById(R.id.centerAlign);
        rightAlign = findViewById(R.id.rightAlign);
        leftAlign = findViewById(R.id.leftAlign);
        reset = findViewById(R.id.reset);
        save = findViewById(R.id.save);
        upArrow = findViewById(R.id.up_arrow);
        downArrow = findViewById(R.id.down_arrow);
        brightness = findViewById(R.id.brightnessBar);
        backgroundColorArrow = findViewById(R.id.backgroundColorArrow);
        textColorArrow = findViewById(R.id.textColorArrow);
        back = findViewById(R.id.back);
        fontSelector = findViewById(R.id.selectFontImage);
        screenModeImage = findViewById(R.id.screenModeImage);
    }

    private void allClicks() {
        // Each tap flips nightMode and swaps the icon. The preference changes only when Save is
        // pressed.
        screenMode.setOnClickListener(v -> {
            if (nightMode) {
                screenMode.setImageResource(R.drawable.night_mode);
                nightMode = false;
            } else {
                screenMode.setImageResource(R.drawable.day_mode);
                nightMode = true;
            }
        });
        leftAlign = findViewById(R.id.leftAlign);
        leftAlign.setOnClickListener(v -> {
            leftAlign.setImageResource(R.drawable.left_align);
            centerAlign.setImageResource(R.drawable.center_align_unselect);
            rightAlign.setImageResource(R.drawable.right_align_unselect);
            // Alignment is kept as "left", "center" or "right". Each button marks itself selected
            // and the other two unselected, so exactly one shows as chosen.
            alignment = "left";
        });

        centerAlign.setOnClickListener(v -> {
            leftAlign.setImageResource(R.drawable.left_align_unselect);
            centerAlign.setImageResource(R.drawable.center_align);
            rightAlign.setImageResource(R.drawable.right_align_unselect);
            alignment = "center";
        });

        rightAlign.setOnClickListener(v -> {
            leftAlign.setImageResource(R.drawable.left_align_unselect);
            centerAlign.setImageResource(R.drawable.center_align_unselect);
            rightAlign.setImageResource(R.drawable.right_align);
            alignment = "right";
        });

        // Save stores the edited fields and closes the screen. Reset writes fixed defaults and
        // closes, ignoring most of the edits.
        save.setOnClickListener(v -> saveData());
        reset.setOnClickListener(v -> resetData());

        upArrow.setOnClickListener(v -> {
            // The size changes by one inside 12 to 24. For example, 14 becomes 15 and is shown
            // through the fontSize string, while at 24 the tap does nothing.
            if (fontValue < 24) {
                ++fontValue;
                fontSize.setText(getString(R.string.fontSize, fontValue));
            }
        });
        downArrow.setOnClickListener(v -> {
            if (fontValue > 12) {
                --fontValue;
                fontSize.setText(getString(R.string.fontSize, fontValue));
            }
        });

        // A maximum of 255 matches the 0 to 255 range that settingBrightness clamps to.
        brightness.setMax(255);
        // Must run before any brightness write. It may open the system permission screen, and
        // success stays false until onActivityResult confirms the grant.
        getPermission();
        // The bar starts at the current system brightness.
        brightness.setProgress(getBrightness());
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for user drags, so the setProgress call above does not write the
                // setting.
                if (b) {
                    if (success) settingBrightness(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Once the user lets go of the bar, a missing permission is reported.
                if (!success) {
                    Toast.makeText(PageLookSettings.this, "permission not granted", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textColorArrow.setOnClickListener(v -> {
            // The picker opens on the current colour. Its callback updates textColor and the
            // circle, and nothing is stored until Save.
            ColorPicker colorPicker = new ColorPicker(PageLookSettings.this, textColor);
            // requireNonNull throws if the dialog has no window yet. Otherwise the window's own
            // background is cleared to transparent.
            Objects.requireNonNull(colorPicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorPicker.setSelectedColor(this::colorDialogData);
            colorPicker.show();
        });
        backgroundColorArrow.setOnClickListener(v -> {
            ColorPicker colorPicker = new ColorPicker(PageLookSettings.this, backgroundColor);
            Objects.requireNonNull(colorPicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorPicker.setSelectedColor(this::background);
            colorPicker.show();
        });

        back.setOnClickListener(v -> finish());

        fontSelector.setOnClickListener(v -> {
            // The picker is kept in a field so the selection callback and onBackPressed can
            // dismiss it.
            fontPicker = new FontPicker(PageLookSettings.this, "Default");
            Objects.requireNonNull(fontPicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            fontPicker.setFontSelection(new FontPicker.FontSelection() {
                @Override
                public void selectedFont(String font) {
                    fontType = currentFont;
                    textType.setText(font);
                    // loadFont updates currentFont here, and that is the value saveData stores.
                    textType.setTypeface(loadFont(font));
                    // Dismissed only while still showing, so a second dismiss is avoided.
                    if (fontPicker.isShowing()) fontPicker.dismiss();
                }
            });
            fontPicker.show();
        });
    }

    private void settingBrightness(int level) {
        // Clamps the value, so 300 becomes 255 and -5 becomes 0, before writing it as the system
        // brightness.
        if (level < 0) level = 0;
        else if (level > 255) level = 255;
        Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
    }

    private int getBrightness() {
        // The value 100 is returned if the system has no brightness setting stored.
        int cur_brightness = 100;
        try {
            cur_brightness = Settings.System.getInt(getApplicationContext()
                    .getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return cur_brightness;
    }

    private void getPermission() {
        //Android M Or Over
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(getApplicationContext())) {
                success = true;
            } else {
                // Opens the per-app write-settings page for this package. The result comes back
                // with request code 1000.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivityForResult(intent, 1000);
            }
        } else {
            // Below Android M the manifest's WRITE_SETTINGS is granted at install.
            success = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Android M or Over
        if (requestCode == 1000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    success = true;
                } else {
                    Toast.makeText(PageLookSettings.this, "permission not granted", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Callback from the background colour picker. It updates only the field and the circle until
     * Save.
     */
    private void background(String color) {
        backgroundColor = color;
        backgroundColorCircle.setImageResource(loadColor(color));
    }

    private void colorDialogData(String color) {
        textColor = color;
        Log.d("**colorData", color);
        textColorCircle.setImageResource(loadColor(color));
    }

    private void resetData() {
        // Defaults: left alignment, white background, black text, size 14, night mode off, and a
        // brightness of -1.0F. The font keeps currentFont, so a font picked in this session
        // survives a reset. Pitch and speech are left as stored.
        MyPreference myPreference = new MyPreference(this);
        myPreference.setAlignment("left");
        myPreference.setBackgroundColor("white");
        myPreference.setBrightness(-1.0F);
        myPreference.setNightMode(false);
        myPreference.setFont(currentFont);
        myPreference.setNightMode(false);
        myPreference.setFontSize(14);
        myPreference.setTextColor("black");
        finish();
    }

    private void saveData() {
        // Speech is written back unchanged. Pitch and brightness are not written here.
        myPreference = new MyPreference(this);
        myPreference.setAlignment(alignment);
        myPreference.setNightMode(nightMode);
        // Stores the file name set by loadFont, e.g. "roboto_bold.ttf" for "Roboto Bold", not the
        // display name.
        myPreference.setFont(currentFont);
        myPreference.setFontSize(fontValue);
        myPreference.setTextColor(textColor);
        myPreference.setBackgroundColor(backgroundColor);
        myPreference.setSpeech(speech);
        finish();

    }

    private void loadingdata() {
        // The stored size is shown even if it lies outside 12 to 24, since only the arrows enforce
        // that range.
        fontSize.setText(getString(R.string.fontSize, fontValue));
        textType.setText(fontType);
        // loadFont matches display names only. A stored value that is not in its list shows
        // helvetica_lite and leaves currentFont as loaded.
        textType.setTypeface(loadFont(fontType));
        textColorCircle.setImageResource(loadColor(textColor));
        backgroundColorCircle.setImageResource(loadColor(backgroundColor));
    }

    /**
     * Maps a colour name to a colour resource id, and any unknown name gives black. For example,
     * "dark_gry" gives R.color.dark_gry and "purple" gives R.color.black. A null name throws,
     * because switch on a String dereferences it.
     */
    static int loadColor(String color) {
        switch (color) {
            case "red":
                return R.color.red;
            case "blue":
                return R.color.blue;
            case "dark_blue":
                return R.color.dark_blue;
            case "light_green":
                return R.color.light_green;
            case "dark_green":
                return R.color.dark_green;
            case "light_blue":
                return R.color.light_blue;
            case "yellow":
                return R.color.yellow;
            case "light_brown":
                return R.color.light_brown;
            case "brown":
                return R.color.brown;
            case "dark_gry":
                return R.color.dark_gry;
            case "silver":
                return R.color.silver;
            case "light_gry":
                return R.color.light_gry;
            case "gry":
                return R.color.gry;
            case "darker_gry":
                return R.color.darker_gry;
            case "black":
                return R.color.black;
            case "white":
                return R.color.white;
            default:
                return R.color.black;
        }
    }

    /**
     * Returns the typeface for a display name and, as a side effect, sets currentFont to its file
     * name. The default case leaves currentFont unchanged, so an unknown name keeps the previous
     * file name.
     */
    private Typeface loadFont(String fontType) {
        switch (fontType) {
            case "Anjelika Rose":
                currentFont = "anjelika_rose.ttf";
                return ResourcesCompat.getFont(this, R.font.anjelika_rose);
            case "Roboto Regular":
                currentFont = "roboto_regular.ttf";
                return ResourcesCompat.getFont(this, R.font.roboto_regular);
            case "Roboto Medium Italic":
                currentFont = "roboto_medium_italic.ttf";
                return ResourcesCompat.getFont(this, R.font.roboto_medium_italic);
            case "Questrian":
                currentFont = "questrian.otf";
                return ResourcesCompat.getFont(this, R.font.questrian);
            case "SF New Republic":
                currentFont = "sf_new_republic.ttf";
                return ResourcesCompat.getFont(this, R.font.sf_new_republic);
            case "Roboto Bold":
                currentFont = "roboto_bold.ttf";
                return ResourcesCompat.getFont(this, R.font.roboto_bold);
            case "Mircross":
                currentFont = "micross.ttf";
                return ResourcesCompat.getFont(this, R.font.micross);
            case "Hussar Bold":
                currentFont = "hussar_bold.ttf";
                return ResourcesCompat.getFont(this, R.font.hussar_bold);
            case "Rubik Regular":
                currentFont = "rubik_regular.ttf";
                return ResourcesCompat.getFont(this, R.font.rubik_regular);
            default:
                return ResourcesCompat.getFont(this, R.font.helvetica_lite);
        }
    }

    private void loadAds() {
        // Requests a banner ad into the layout's adView.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // An open font picker is dismissed before the screen closes.
        if (fontPicker != null && fontPicker.isShowing()) fontPicker.dismiss();
        super.onBackPressed();
    }
}
