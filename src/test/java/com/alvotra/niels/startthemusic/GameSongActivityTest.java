/*
 * Tests the song quiz screen under Robolectric. tellTheHostTheSongLengths gives ShadowMediaPlayer
 * a length for every raw song, and quiz builds the menu and then the quiz from an intent with
 * level and song number. The tests drive playback timers by advancing the main looper with idle.
 * Static helpers text, rightAnswer, wrongAnswer and answerAndPressOk are shared with the other
 * screen tests; rightAnswer recognizes the right button by its exact padded band-and-tune text.
 */
package com.alvotra.niels.startthemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Jobs 8, 9 and 10: the song quiz, its playback, and its answers. */
@RunWith(RobolectricTestRunner.class)
public class GameSongActivityTest {

    /**
     * The quiz's six answer buttons.
     */
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4,
            R.id.answer5, R.id.answer6};

    /**
     * Host setup: the host's media player does not decode audio, so it is told each song's length.
     * Every song gets its own length, 20 s plus its level and number, so the quiz's progress bar
     * tells which song plays.
     */
    static void tellTheHostTheSongLengths() {
        // Covers 8 levels of 6 songs, 48 in all, matching the "/ 48" totals the menu shows.
        Context app = RuntimeEnvironment.getApplication();
        for (int level = 1; level <= 8; level++) {
            for (int number = 1; number <= 6; number++) {
                // Resolves song_<level>_<number> to its raw resource id and registers the length
                // under that resource's android.resource URI.
                int id = app.getResources().getIdentifier("song_" + level + "_" + number, "raw", app.getPackageName());
                // The second MediaInfo argument is a preparation delay of 0, so each player is
                // prepared at once.
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                        new ShadowMediaPlayer.MediaInfo(length(level, number), 0));
            }
        }
    }

    static int length(int level, int number) {
        // For example, level 4 song 3 lasts 20403 ms and level 2 song 5 lasts 20205 ms; since
        // number stays below 100, no two songs share a length.
        return 20000 + 100 * level + number;
    }

    static Intent quizIntent(int level, int songNr) {
        return new Intent(RuntimeEnvironment.getApplication(), GameSongActivity.class)
                .putExtra("Level", level).putExtra("SongNr", songNr).putExtra("ButtonText", String.valueOf(songNr));
    }

    static GameSongActivity quiz(int level, int songNr) {
        // The menu is built first, as it prepares the song database that the quiz reads its songs
        // and answers from.
        Robolectric.buildActivity(MenuActivity.class).setup();
        return Robolectric.buildActivity(GameSongActivity.class, quizIntent(level, songNr)).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The answer button that names the song played, checking that exactly one does. */
    static int rightAnswer(GameSongActivity quiz, int level, int songNr) {
        // 0 means no match yet; a second matching button fails assertEquals(0, right), and no
        // match fails the assertNotEquals below.
        int right = 0;
        for (int answer : ANSWERS) {
            if (text(quiz, answer).equals(" Sample Band " + level + "." + songNr + " \n Sample Tune " + level + "." + songNr + " ")) {
                assertEquals(0, right);
                right = answer;
            }
        }
        assertNotEquals(0, right);
        return right;
    }

    static int wrongAnswer(GameSongActivity quiz, int level, int songNr) {
        int right = rightAnswer(quiz, level, songNr);
        // Exactly one button is right, so answer1 is wrong unless it is the right one, in which
        // case answer2 is.
        return right == R.id.answer1 ? R.id.answer2 : R.id.answer1;
    }

    /** Answers, then presses the dialog's OK, and hands on what the quiz started. */
    static Intent answerAndPressOk(Activity screen, int answer, String expected) {
        screen.findViewById(answer).performClick();
        // The click must have shown a dialog whose text matches `expected`; pressing OK must close
        // it and finish the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(expected, ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    private static View labelled(GameSongActivity quiz, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views by their visible text, as the Forward and Rewind controls are looked up by
        // label; the first match is used.
        quiz.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The progress, read every 100 ms, to within that step. */
    private static void assertProgress(int expected, ProgressBar progress) {
        // Progress is updated every 100 ms, so a reading may lag the elapsed time by up to one
        // step.
        assertEquals(expected, progress.getProgress(), 100);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, running the timers and player progress scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void setUp() {
        tellTheHostTheSongLengths();
    }

    @Test
    public void offersSixAnswersOneOfWhichIsTheSongPlayed() {
        GameSongActivity quiz = quiz(4, 3);
        // Level 4's title is the decade "1990 - 1999".
        assertEquals("1990 - 1999", text(quiz, R.id.txtSongSelectTitle));
        assertEquals("3", text(quiz, R.id.txtSongNumber));
        Set<String> answers = new HashSet<>();
        for (int answer : ANSWERS) {
            assertTrue(text(quiz, answer).contains("Sample Band 4."));
            answers.add(text(quiz, answer));
        }
        // Six distinct texts show that no answer is offered twice.
        assertEquals(6, answers.size());
        rightAnswer(quiz, 4, 3);
        // The bar's maximum equals the registered length, 20403 ms for level 4 song 3, which shows
        // the quiz loaded this song.
        assertEquals(length(4, 3), ((ProgressBar) quiz.findViewById(R.id.progressBar)).getMax());
    }

    @Test
    public void playsPausesForwardsAndRewinds() {
        GameSongActivity quiz = quiz(2, 5);
        View play = quiz.findViewById(R.id.imageButton1);
        View pause = quiz.findViewById(R.id.imageButton2);
        ProgressBar progress = quiz.findViewById(R.id.progressBar);
        // Playback starts by itself, so Play begins disabled.
        assertFalse(play.isEnabled());

        idle(3500);
        assertProgress(3500, progress);
        // The label shows whole seconds: 3500 ms reads "3 sec".
        assertEquals("3 sec", text(quiz, R.id.textViewOnProgressBar));

        pause.performClick();
        assertTrue(play.isEnabled());
        assertFalse(pause.isEnabled());
        // A first 100 ms lets any pending tick run before the paused value is read.
        idle(100);
        int paused = progress.getProgress();
        idle(1000);
        assertEquals(paused, progress.getProgress());

        play.performClick();
        assertFalse(play.isEnabled());
        labelled(quiz, "Forward").performClick();
        idle(1000);
        // About 3500 ms before pausing, plus a 2000 ms forward jump, plus 1000 ms of play gives
        // 6500.
        assertProgress(6500, progress);
        assertEquals("6 sec", text(quiz, R.id.textViewOnProgressBar));

        // Rewinding after more than 2 s goes back to the start and pauses.
        labelled(quiz, "Rewind").performClick();
        idle(1000);
        assertEquals(0, progress.getProgress());
        assertTrue(play.isEnabled());

        // Within 2 s of the end, forward does nothing.
        play.performClick();
        // Playing from 0 for length minus 1500 leaves 1.5 s to the end, inside the 2 s limit, so
        // afterwards progress only grows by the 200 ms played.
        idle(length(2, 5) - 1500);
        int nearTheEnd = progress.getProgress();
        labelled(quiz, "Forward").performClick();
        idle(200);
        assertProgress(nearTheEnd + 200, progress);
    }

    @Test
    public void rightAnswerLeadsToTheLyricsQuiz() {
        GameSongActivity quiz = quiz(6, 2);
        Intent lyrics = answerAndPressOk(quiz, rightAnswer(quiz, 6, 2), "Correct!");
        assertEquals(GameLyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(2, lyrics.getIntExtra("SongNr", 0));
        assertEquals(6, lyrics.getIntExtra("Level", 0));
        assertEquals(32, lyrics.getIntExtra("songId", 0));
    }

    @Test
    public void wrongAnswerAndBackReturnToTheSongListRecordingNothing() {
        GameSongActivity quiz = quiz(6, 2);
        Intent list = answerAndPressOk(quiz, wrongAnswer(quiz, 6, 2), "Wrong!");
        assertEquals(SongSelectActivity.class.getName(), list.getComponent().getClassName());
        SongSelectActivity songs = SongSelectActivityTest.songList(list);
        // A wrong answer records nothing: the answer count stays 0.
        assertEquals(0, new DataBaseHelper(songs).getAnswerCount(1));

        // A fresh quiz, since the first one has finished.
        quiz = quiz(6, 2);
        list = InfoActivityTest.clickAndTakeStarted(quiz, R.id.btnBack);
        assertEquals(SongSelectActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(6, list.getIntExtra("Level", 0));
        songs = SongSelectActivityTest.songList(list);
        assertEquals(0, new DataBaseHelper(songs).getAnswerCount(1));
    }

    @Test
    public void leavingStopsTheTimersAndReleasesThePlayer() {
        // A one-element array, so the create listener's lambda can hand back the quiz player's
        // shadow.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        ActivityController<GameSongActivity> quiz = Robolectric.buildActivity(GameSongActivity.class, quizIntent(5, 1)).setup();
        InfoActivityTest.clickAndTakeStarted(quiz.get(), R.id.btnBack);
        // After Back, the activity goes through pause, stop and destroy as the system would take
        // it.
        quiz.pause().stop().destroy();
        // Runs whatever teardown posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // END means the player was released.
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
        // Duration.ZERO from getNextScheduledTaskTime means no task is left on the main looper, so
        // the progress timers stopped.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
