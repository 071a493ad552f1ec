/*
 * Checks level select's score texts and star images, and its buttons to a level's song list and
 * back to the menu. Results are either absent or written straight through
 * DataBaseHelper.setSongFinished before the screen is built, so the counts, totals and stars can
 * be traced by hand. star reads back which drawable resource each star image came from.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: overall and per-level scores with their stars, and the way on to a level's song list. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivityTest {

    /**
     * Per-level count views; index level - 1 holds level `level`.
     */
    private static final int[] SONG_COUNTS = {R.id.txtSongCount1, R.id.txtSongCount2,
            R.id.txtSongCount3, R.id.txtSongCount4, R.id.txtSongCount5, R.id.txtSongCount6,
            R.id.txtSongCount7, R.id.txtSongCount8};
    private static final int[] LYRIC_COUNTS = {R.id.txtLyricCount1, R.id.txtLyricCount2,
            R.id.txtLyricCount3, R.id.txtLyricCount4, R.id.txtLyricCount5, R.id.txtLyricCount6,
            R.id.txtLyricCount7, R.id.txtLyricCount8};

    /**
     * Returns the resource id the star's drawable was created from, so it can be compared with
     * R.drawable ids.
     */
    private static int star(LevelSelectActivity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEachLevelAndOpensItsSongList() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent levels = InfoActivityTest.clickAndTakeStarted(menu, R.id.btnStart);
        assertEquals(LevelSelectActivity.class.getName(), levels.getComponent().getClassName());

        LevelSelectActivity screen = Robolectric.buildActivity(LevelSelectActivity.class, levels).setup().get();
        // With no results, each total reads 0 of 48 and each level 0 of 6.
        assertEquals("0 / 48", GameSongActivityTest.text(screen, R.id.txtSongScore));
        assertEquals("0 / 48", GameSongActivityTest.text(screen, R.id.txtLyricsScore));
        for (int level = 0; level < 8; level++) {
            assertEquals("0 / 6", GameSongActivityTest.text(screen, SONG_COUNTS[level]));
            assertEquals("0 / 6", GameSongActivityTest.text(screen, LYRIC_COUNTS[level]));
        }
        assertEquals(R.drawable.star_empty, star(screen, R.id.imageStarSong1));

        Intent songs = InfoActivityTest.clickAndTakeStarted(screen, R.id.btnLevel4);
        assertEquals(SongSelectActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(4, songs.getIntExtra("Level", 0));

        // A second screen, since the first finished when it opened level 4.
        screen = Robolectric.buildActivity(LevelSelectActivity.class, levels).setup().get();
        assertEquals(MenuActivity.class.getName(),
                InfoActivityTest.clickAndTakeStarted(screen, R.id.btnBack).getComponent().getClassName());
    }

    @Test
    public void earnsHalfStarAtHalfALevelAndFullStarAtAllOfIt() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // The menu is built to prepare the database before results are written.
        Robolectric.buildActivity(MenuActivity.class).setup();
        // The third argument is the level and the fourth the lyrics flag: level 2 gets two songs
        // with lyrics, level 3 three without, and level 5 all six, five of them with lyrics.
        for (int song = 1; song <= 2; song++) {
            db.setSongFinished(1, song, 2, 1);
        }
        for (int song = 1; song <= 3; song++) {
            db.setSongFinished(1, song, 3, 0);
        }
        for (int song = 1; song <= 6; song++) {
            db.setSongFinished(1, song, 5, song == 6 ? 0 : 1);
        }

        LevelSelectActivity screen = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        assertEquals("2 / 6", GameSongActivityTest.text(screen, R.id.txtSongCount2));
        // 2 of 6 is under half, so the star stays empty; 3 of 6 earns star50, and 0 lyrics in
        // level 3 leaves that star empty.
        assertEquals(R.drawable.star_empty, star(screen, R.id.imageStarSong2));
        assertEquals("3 / 6", GameSongActivityTest.text(screen, R.id.txtSongCount3));
        assertEquals(R.drawable.star50, star(screen, R.id.imageStarSong3));
        assertEquals(R.drawable.star_empty, star(screen, R.id.imageStarLyrics3));
        assertEquals("6 / 6", GameSongActivityTest.text(screen, R.id.txtSongCount5));
        assertEquals("5 / 6", GameSongActivityTest.text(screen, R.id.txtLyricCount5));
        // 6 of 6 earns the full starcolor, while 5 of 6 lyrics is past half but not all, so
        // star50.
        assertEquals(R.drawable.starcolor, star(screen, R.id.imageStarSong5));
        assertEquals(R.drawable.star50, star(screen, R.id.imageStarLyrics5));
        // Songs 2 + 3 + 6 = 11 and lyrics 2 + 0 + 5 = 7, each out of 48.
        assertEquals("11 / 48", GameSongActivityTest.text(screen, R.id.txtSongScore));
        assertEquals("7 / 48", GameSongActivityTest.text(screen, R.id.txtLyricsScore));
    }
}
