/*
 * Plays a whole round up to the lyrics quiz and checks where each ending leads. The menu starts
 * level select, level 7's song list opens the quiz for song 3, and the right answer starts the
 * lyrics screen, which is built from that intent. Each test then answers a line or presses Back,
 * and checks the intent to the song list and what DataBaseHelper holds once that list is built.
 * setUp must register the song lengths first, because each quiz screen creates a media player for
 * its song.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the lyrics quiz, reached through a whole round from level select and back. */
@RunWith(RobolectricTestRunner.class)
public class GameLyricsActivityTest {

    /**
     * Answer buttons in screen order, so ANSWERS[line - 1] is the button expected to show lyric
     * line `line`.
     */
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};

    @Before
    public void setUp() {
        // Runs before each test, so every media player the round creates finds its song's length.
        GameSongActivityTest.tellTheHostTheSongLengths();
    }

    /** Opens level 7's song list from level select and guesses song 3 right; returns the lyrics quiz. */
    private static GameLyricsActivity lyricsOfSongThreeInLevelSeven() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu must finish on Start; the intent it started is what builds level select.
        Intent levels = InfoActivityTest.clickAndTakeStarted(menu, R.id.btnStart);
        LevelSelectActivity select = Robolectric.buildActivity(LevelSelectActivity.class, levels).setup().get();
        SongSelectActivity list = SongSelectActivityTest.songList(
                InfoActivityTest.clickAndTakeStarted(select, R.id.btnLevel7));
        Intent song = InfoActivityTest.clickAndTakeStarted(list, SongSelectActivityTest.song(list, 3).getId());
        GameSongActivity quiz = Robolectric.buildActivity(GameSongActivity.class, song).setup().get();
        // rightAnswer picks the one button naming band and tune 7.3, and answerAndPressOk checks
        // the "Correct!" dialog, presses OK and returns the lyrics intent.
        Intent lyrics = GameSongActivityTest.answerAndPressOk(quiz, GameSongActivityTest.rightAnswer(quiz, 7, 3), "Correct!");
        GameLyricsActivity screen = Robolectric.buildActivity(GameLyricsActivity.class, lyrics).setup().get();
        assertEquals("Level 7", GameSongActivityTest.text(screen, R.id.txtSongSelectTitle));
        assertEquals("3", GameSongActivityTest.text(screen, R.id.txtSongNumber));
        assertEquals("Sample Band 7.3\nSample Tune 7.3", GameSongActivityTest.text(screen, R.id.txtSongName));
        for (int line = 1; line <= 4; line++) {
            assertEquals(" Sample line " + line + " of tune 7.3 ", GameSongActivityTest.text(screen, ANSWERS[line - 1]));
        }
        return screen;
    }

    /**
     * Expects song 3 of level 7 with the given LyricsYesNo. The -1 default means a missing flag
     * cannot pass as 0, then the list is built, which records the result.
     */
    private static SongSelectActivity songListAfter(Intent intent, int lyricsYesNo) {
        assertEquals(SongSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("SongNumber", 0));
        assertEquals(7, intent.getIntExtra("Level", 0));
        assertEquals(lyricsYesNo, intent.getIntExtra("LyricsYesNo", -1));
        return SongSelectActivityTest.songList(intent);
    }

    @Test
    public void rightLineRecordsTheSongWithLyrics() {
        GameLyricsActivity screen = lyricsOfSongThreeInLevelSeven();
        // The sample's right line for song 3 is its 4th.
        SongSelectActivity list = songListAfter(GameSongActivityTest.answerAndPressOk(screen, R.id.answer4, "Correct!"), 1);
        // button100 is the background of a song finished with its lyrics, and level 7 now counts
        // one such song.
        assertEquals(R.drawable.button100, SongSelectActivityTest.background(list, 3));
        assertEquals(1, new DataBaseHelper(list).getCountLyricsPerLevel(1, 7));
    }

    @Test
    public void wrongLineAndBackRecordTheSongWithoutLyrics() {
        GameLyricsActivity screen = lyricsOfSongThreeInLevelSeven();
        SongSelectActivity list = songListAfter(GameSongActivityTest.answerAndPressOk(screen, R.id.answer1, "Wrong!"), 0);
        // button50 marks a song finished without lyrics: the score counts it, the lyrics count
        // does not.
        assertEquals(R.drawable.button50, SongSelectActivityTest.background(list, 3));
        DataBaseHelper db = new DataBaseHelper(list);
        assertEquals(1, db.getCountScorePerLevel(1, 7));
        assertEquals(0, db.getCountLyricsPerLevel(1, 7));

        // Empties the results first. An existing row gets its lyrics set whatever the new result
        // says, so without this the Back round would leave a lyrics count of 1.
        db.getWritableDatabase().execSQL("DELETE FROM playerscore");
        screen = lyricsOfSongThreeInLevelSeven();
        // Back also sends LyricsYesNo 0, so the song is recorded once more without lyrics.
        songListAfter(InfoActivityTest.clickAndTakeStarted(screen, R.id.btnBack), 0);
        assertEquals(1, db.getCountScorePerLevel(1, 7));
        assertEquals(0, db.getCountLyricsPerLevel(1, 7));
    }
}
