/*
 * Robolectric tests of two settings screens. ActivitySettings holds speech rate, pitch and
 * language; PageLookSettings holds font size, alignment, colours, font, night mode and brightness.
 * Each test changes the views, presses save, back or reset, and reads the result through its own
 * MyPreference on the application context, so it checks stored values rather than what the screen
 * shows. Choices in pop-up pickers are made through the latest dialog.
 */
package com.example.pdftovoice.Activities.Activities;

import static com.example.pdftovoice.Activities.Activities.Screens.click;
import static com.example.pdftovoice.Activities.Activities.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.pdftovoice.Activities.Constants.Constants;
import com.example.pdftovoice.Activities.Utils.LanguagesHelper;
import com.example.pdftovoice.Activities.prefrence.MyPreference;
import com.example.pdftovoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application context the screens use, so it sees what they store.
     */
    private final MyPreference preference = new MyPreference(app);

    private static void pick(int id) {
        // Acts on the most recently shown dialog, so each pick goes to the picker opened just
        // before it.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void voiceSettingsSaveTheBarsAndTheLanguagePicked() {
        ActivitySettings settings = open(ActivitySettings.class);
        // Index 0 of the list is the "No Language Selected" entry, before the six languages.
        assertEquals(Arrays.asList("No Language Selected", "English", "French", "German", "Chinese", "Italian", "Japanese"),
                LanguagesHelper.getInstance().getLanguageNames());
        ((SeekBar) settings.findViewById(R.id.speechBar)).setProgress(2);
        ((SeekBar) settings.findViewById(R.id.pitchBar)).setProgress(3);
        click(settings, R.id.selectLanguageImage);
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(R.id.german);
        // Choosing a language closes the picker and shows the constant's text on the screen.
        assertFalse(picker.isShowing());
        assertEquals(Constants.LANG_GERMAN, ((TextView) settings.findViewById(R.id.selectedLanguage)).getText().toString());

        click(settings, R.id.btnSave);
        // Bar progress 2 and 3 are stored unchanged as the floats 2f and 3f.
        assertEquals(2f, preference.getSpeech(), 0);
        assertEquals(3f, preference.getPitch(), 0);
        assertEquals(Constants.LANG_GERMAN, preference.getSelectedLanguage());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void voiceResetStoresTheDefaultsAndBackKeepsTheStoredValues() {
        preference.setSpeech(3f);
        preference.setPitch(5f);
        ActivitySettings settings = open(ActivitySettings.class);
        ((SeekBar) settings.findViewById(R.id.speechBar)).setProgress(1);
        // Back without save leaves the stored 3f even though the bar was moved to 1.
        click(settings, R.id.back);
        assertEquals(3f, preference.getSpeech(), 0);
        assertTrue(settings.isFinishing());

        click(open(ActivitySettings.class), R.id.btnReset);
        // Reset stores speech 0.7, pitch 1.0 and English.
        assertEquals(0.7f, preference.getSpeech(), 0);
        assertEquals(1.0f, preference.getPitch(), 0);
        assertEquals(Constants.LANG_ENGLISH, preference.getSelectedLanguage());
    }

    @Test
    public void pageLookSavesSizeAlignmentColoursFontAndNightMode() {
        PageLookSettings look = open(PageLookSettings.class);
        for (int i = 0; i < 11; i++) {
            click(look, R.id.up_arrow);
        }
        // After these clicks the shown size is 24. A later test shows 12 after three down clicks
        // and 14 stored when nothing is saved.
        assertEquals("24", ((TextView) look.findViewById(R.id.fontSizeValue)).getText().toString());
        click(look, R.id.rightAlign);
        click(look, R.id.textColorArrow);
        pick(R.id.red);
        // A colour only counts after select; the later test picks blue and cancels, and the stored
        // colour is then not blue.
        pick(R.id.select);
        click(look, R.id.backgroundColorArrow);
        pick(R.id.dark_blue);
        pick(R.id.select);
        click(look, R.id.selectFontImage);
        pick(R.id.roboto_bold);
        assertEquals("Roboto Bold", ((TextView) look.findViewById(R.id.textType)).getText().toString());
        // One click turns night mode on from the default off state.
        click(look, R.id.screenModeImage);

        click(look, R.id.save);
        assertEquals(24, preference.getFontSize());
        assertEquals("right", preference.getAlignment());
        assertEquals("red", preference.getTextColor());
        assertEquals("dark_blue", preference.getBackgroundColor());
        // The picker shows "Roboto Bold", but the stored value is the font file name
        // "roboto_bold.ttf".
        assertEquals("roboto_bold.ttf", preference.getFont());
        assertTrue(preference.isNightMode());
        assertTrue(look.isFinishing());
    }

    @Test
    public void pageLookSavedWithOnlyNightModeChangedKeepsTheStoredFont() {
        // The stored font is set first so the test can show that saving without picking a font
        // leaves it as it was.
        preference.setFont("questrian.otf");
        PageLookSettings look = open(PageLookSettings.class);
        click(look, R.id.screenModeImage);
        click(look, R.id.save);
        assertTrue(preference.isNightMode());
        assertEquals("questrian.otf", preference.getFont());
    }

    @Test
    public void pageLookKeepsTheSizeFromTwelveBackDiscardsAndResetRestoresDefaults() {
        preference.setTextColor("red");
        // Red text and night mode are stored first so that reset has values to change back.
        preference.setNightMode(true);
        PageLookSettings look = open(PageLookSettings.class);
        for (int i = 0; i < 3; i++) {
            click(look, R.id.down_arrow);
        }
        assertEquals("12", ((TextView) look.findViewById(R.id.fontSizeValue)).getText().toString());
        click(look, R.id.textColorArrow);
        pick(R.id.blue);
        pick(R.id.cancel);
        click(look, R.id.back);
        // Back discards the size change, so the stored size stays 14.
        assertEquals(14, preference.getFontSize());
        assertTrue(look.isFinishing());

        // Reset stores black text, left alignment and night mode off.
        click(open(PageLookSettings.class), R.id.reset);
        assertEquals("black", preference.getTextColor());
        assertFalse(preference.isNightMode());
        assertEquals("left", preference.getAlignment());
    }

    private void grantWriteSettings(int mode) {
        // Sets the WRITE_SETTINGS app-op for this app's uid and package; the test relies on this
        // mode to decide whether the screen counts as granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), mode);
    }

    @Test
    public void brightnessAsksForTheWriteSettingsGrantAndThenSetsTheSystemValue() throws Exception {
        grantWriteSettings(AppOpsManager.MODE_IGNORED);
        PageLookSettings look = open(PageLookSettings.class);
        // Without the grant, opening the screen at once asks for ACTION_MANAGE_WRITE_SETTINGS with
        // request code 1000.
        ShadowActivity.IntentForResult asked = shadowOf(look).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertEquals(1000, asked.requestCode);
        SeekBar bar = look.findViewById(R.id.brightnessBar);
        // Ending a drag on the brightness bar without the grant shows "permission not granted" and
        // writes nothing.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("permission not granted", ShadowToast.getTextOfLatestToast());

        grantWriteSettings(AppOpsManager.MODE_ALLOWED);
        // The result is delivered with code 0 (RESULT_CANCELED), yet with the mode now allowed,
        // progress 80 below is written as the system brightness 80.
        shadowOf(look).receiveResult(asked.intent, 0, new Intent());
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 80, true);
        assertEquals(80, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }
}
