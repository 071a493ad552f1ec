/*
 * Checks a level's song list. The intent's Level picks the songs, and a nonzero SongNumber with
 * LyricsYesNo is recorded when the list is built. Buttons are looked up by name and read back
 * through their backgrounds, state and text colour. It also checks that UpdateHelper copies the
 * database and reads results the same way.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6 and 7: a level's song list, and the results that it records. */
@RunWith(RobolectricTestRunner.class)
public class SongSelectActivityTest {

    /**
     * Building the list is what records any result the intent carries.
     */
    static SongSelectActivity songList(Intent intent) {
        return Robolectric.buildActivity(SongSelectActivity.class, intent).setup().get();
    }

    /**
     * Builds the intent a quiz sends back; SongNumber 0 carries no result.
     */
    static Intent result(int level, int songNumber, int lyricsYesNo) {
        return new Intent(RuntimeEnvironment.getApplication(), SongSelectActivity.class)
                .putExtra("Level", level).putExtra("SongNumber", songNumber).putExtra("LyricsYesNo", lyricsYesNo);
    }

    static Button song(SongSelectActivity list, int number) {
        // Song buttons are found by name, btnSong1 to btnSong60.
        return list.findViewById(list.getResources().getIdentifier("btnSong" + number, "id", list.getPackageName()));
    }

    static int background(SongSelectActivity list, int number) {
        return shadowOf(song(list, number).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheLevelsSongsUpToFinishedPlusFiveAndOpensTheQuiz() {
        SongSelectActivity list = songList(result(3, 0, 0));
        assertEquals("1980 - 1989", ((TextView) list.findViewById(R.id.txtSongSelectTitle)).getText().toString());
        // Of the 60 buttons, only the level's six are visible.
        for (int number = 1; number <= 60; number++) {
            assertEquals(number <= 6 ? View.VISIBLE : View.GONE, song(list, number).getVisibility());
        }
        // With no song finished, the window reaches song 5: song 6 is disabled and drawn grey.
        assertTrue(song(list, 5).isEnabled());
        assertFalse(song(list, 6).isEnabled());
        assertEquals(0xFF9E9E9E, song(list, 6).getCurrentTextColor());
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView).getVisibility());

        Intent quiz = InfoActivityTest.clickAndTakeStarted(list, song(list, 2).getId());
        assertEquals(GameSongActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(3, quiz.getIntExtra("Level", 0));
        assertEquals(2, quiz.getIntExtra("SongNr", 0));

        list = songList(result(3, 0, 0));
        assertEquals(LevelSelectActivity.class.getName(),
                InfoActivityTest.clickAndTakeStarted(list, R.id.btnBack).getComponent().getClassName());
    }

    @Test
    public void recordsAResultOnceAndLyricsOnTheSameRow() {
        SongSelectActivity list = songList(result(3, 2, 0));
        // Song 2 of level 3 finished without lyrics shows the button50 background.
        assertEquals(R.drawable.button50, background(list, 2));
        // One song finished opens the window to the sixth song.
        assertTrue(song(list, 6).isEnabled());
        assertEquals(0xFF000000, song(list, 6).getCurrentTextColor());

        // An existing row gets its lyrics set whatever the new result says; no row is added.
        list = songList(result(3, 2, 0));
        assertEquals(R.drawable.button100, background(list, 2));
        DataBaseHelper db = new DataBaseHelper(list);
        // Still one row, now with lyrics; it is counted in level 3 only, and its song id is 2.
        assertEquals(1, db.getAnswerCount(1));
        assertEquals(1, db.getLyricsCount(1));
        assertEquals(1, db.getCountSongsFinishedByLevel(3));
        assertEquals(0, db.getCountSongsFinishedByLevel(2));
        assertEquals(2, db.getPlayerScore(1).getSongId());
    }

    @Test
    public void theOlderHelperCopiesTheDatabaseAndReadsResultsToo() throws Exception {
        UpdateHelper db = new UpdateHelper(RuntimeEnvironment.getApplication());
        // createDataBase must run before reads; the copied database holds 48 songs.
        db.createDataBase();
        assertEquals(48, db.getCountAllSongs());
        db.setSongFinished(1, 2, 3, 0);
        assertEquals(1, db.getCountSongsFinishedByLevel(3));
        assertEquals(0, db.getCountSongsFinishedByLevel(2));
        assertEquals(2, db.getPlayerScore(1).getSongId());
    }
}
