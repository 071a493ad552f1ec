/*
 * Checks the menu: its score texts count the results recorded in DataBaseHelper and its ticker is
 * set up to scroll. It also checks that the menu copies the stmupdate database only while no
 * version 2 is stored. A new menu is built after each change, because the scores are read when the
 * screen is set up.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 2: the menu prepares the song database and shows the scores as "done / total". */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void showsScoresOfRecordedResultsAndScrollsTheTicker() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("0 / 48", GameSongActivityTest.text(menu, R.id.txtSongScore));
        assertEquals("0 / 48", GameSongActivityTest.text(menu, R.id.txtLyricsScore));
        TextView ticker = menu.findViewById(R.id.scrollingTicker);
        // A TextView's marquee only scrolls while it is selected and ellipsized with MARQUEE, so
        // both are checked.
        assertTrue(ticker.isSelected());
        assertEquals(TextUtils.TruncateAt.MARQUEE, ticker.getEllipsize());

        DataBaseHelper db = new DataBaseHelper(menu);
        // Two finished songs, only the second with lyrics, give 2 songs and 1 lyrics out of 48.
        db.setSongFinished(1, 2, 1, 0);
        db.setSongFinished(1, 3, 4, 1);

        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("2 / 48", GameSongActivityTest.text(menu, R.id.txtSongScore));
        assertEquals("1 / 48", GameSongActivityTest.text(menu, R.id.txtLyricsScore));
    }

    @Test
    public void preparesTheUpdateDatabaseOnlyWhileTheStoredVersionDiffers() {
        File update = RuntimeEnvironment.getApplication().getDatabasePath("stmupdate");
        // The test starts with no stmupdate file.
        assertFalse(update.exists());

        // First start: no version is stored yet, so it records version 2 and copies the update.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertTrue(update.exists());
        assertEquals(2, new DataBaseHelper(menu).getDBVersion(2));

        // Later starts find version 2 and leave the update alone.
        assertTrue(update.delete());
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertFalse(update.exists());
    }
}
