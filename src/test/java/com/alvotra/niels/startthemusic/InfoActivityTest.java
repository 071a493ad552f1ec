/*
 * Checks the Info screen: the menu's Info button starts it, its text begins with the welcome line,
 * and both its Back button and the back key finish it and start the menu. clickAndTakeStarted is
 * the click-and-follow step the other screen tests reuse.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the menu's Info button opens the help text; Back and the back key return to the menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Clicks the view with this id, requires the activity to be finishing, and returns the next
     * intent it started, so a test can build the following screen from it.
     */
    static Intent clickAndTakeStarted(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsHelpAndReturnsToTheMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent info = clickAndTakeStarted(menu, R.id.btnInfo);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());

        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        String help = ((TextView) screen.findViewById(R.id.txtInfoText)).getText().toString();
        assertTrue(help.startsWith("Welcome to Start The Music!"));
        assertEquals(MenuActivity.class.getName(),
                clickAndTakeStarted(screen, R.id.btnBack).getComponent().getClassName());

        // A new screen is built because the first one is already finishing.
        screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(MenuActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
