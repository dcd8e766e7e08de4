/*
 * Robolectric tests of the Recordings screen. The first test puts an .mp3 and a .txt under
 * external storage and plays the only listed row twice. It then leaves with back, reopens the
 * screen and deletes that row. The second test counts the screen's visits in the shared static
 * Constants.READ_SCREEN_COUNTER.
 */
package com.example.pdftovoice.Activities.Activities;

import static com.example.pdftovoice.Activities.Activities.Screens.click;
import static com.example.pdftovoice.Activities.Activities.Screens.file;
import static com.example.pdftovoice.Activities.Activities.Screens.open;
import static com.example.pdftovoice.Activities.Activities.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pdftovoice.Activities.Constants.Constants;
import com.example.pdftovoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    @Test
    public void recordingsArePlayedStoppedByBackAndDeleted() throws Exception {
        File recording = file("pdftovoice/book_1.mp3");
        // A second file beside the recording; with both present the list below still shows one
        // row, and row 0 is the .mp3 that the delete later removes.
        file("pdftovoice/book.txt");
        // ShadowMediaPlayer only prepares sources it has media info for, so this key has to equal
        // the source the screen plays. MediaInfo(60000, 0) gives a 60000 ms track with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(recording.getPath())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Recordings screen = open(Recordings.class);
        RecyclerView list = screen.findViewById(R.id.recordsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.nameFile).performClick();
        assertEquals("Playing Audio", ShadowToast.getTextOfLatestToast());
        // The player is kept before the second click because the click puts a new MediaPlayer into
        // screen.mediaPlayer.
        MediaPlayer first = screen.mediaPlayer;
        row(list, 0).findViewById(R.id.nameFile).performClick();
        // Clicking the same row again releases the earlier player (state END) instead of stopping
        // it, and starts a fresh one that is playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer player = screen.mediaPlayer;
        assertTrue(player.isPlaying());
        // Back both stops the current player and finishes the screen.
        click(screen, R.id.back);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertTrue(screen.isFinishing());

        // A new screen instance lists the same files from storage, so the delete acts on the real
        // .mp3.
        list = open(Recordings.class).findViewById(R.id.recordsRecyclerView);
        row(list, 0).findViewById(R.id.deleteFile).performClick();
        assertFalse(recording.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void everyThirdVisitIsTheInterstitialsTurn() {
        // The counter is static and outlives single tests, so it is set to 0 here to make the
        // count start from a known value.
        Constants.READ_SCREEN_COUNTER = 0;
        open(Recordings.class);
        open(Recordings.class);
        assertEquals(2, Constants.READ_SCREEN_COUNTER);
        open(Recordings.class);
        // Three visits go 0 → 1 → 2 → 0, so the third open wraps the counter back to zero.
        assertEquals(0, Constants.READ_SCREEN_COUNTER);
    }
}
