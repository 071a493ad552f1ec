/*
 * The launcher shows the splash, and 3 s later opens the menu and finishes itself. The main looper
 * is advanced to just before and then exactly to that 3 s mark, and the started intent must build
 * a menu that shows an empty score.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the launcher shows the splash and, after 3 s, opens the menu and finishes itself. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void opensTheMenuAfterThreeSeconds() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // At 2.9 s the launcher has not finished yet; 100 ms more reaches 3 s and starts the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(start.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The intent the launcher started builds a working menu with nothing scored.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertEquals("0 / 48", ((TextView) menu.findViewById(R.id.txtSongScore)).getText().toString());
    }
}
