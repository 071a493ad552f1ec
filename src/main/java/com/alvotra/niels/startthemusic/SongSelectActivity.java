/*
 * Shows the song buttons of one level and records a song just finished. It reads Level, SongNumber
 * and LyricsYesNo from the starting intent, saves a passed song as finished for user 1, then
 * counts the level's songs by release year to decide how many of the 60 buttons appear. Only the
 * first finished-count-plus-five buttons are enabled, and each button is coloured from its score
 * row. One DataBaseHelper, opened at the start of onCreate and closed before the click listeners
 * are set, serves every query. A song click starts GameSongActivity with the level, the button
 * number and its label; back returns to LevelSelectActivity.
 */
package com.alvotra.niels.startthemusic;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class SongSelectActivity extends Activity {
    public int Level;
    public int btnNr;
    public int btnNrMax;
    public int LyricsYesNo;
    public int SongNumber;
    private String FaceBookMessage;

    /**
     * Level names by level number 1 to 8; slot 0 is never filled.
     */
    public String[] LevelText = new String[9];
    private DataBaseHelper myDbHelper;
    /**
     * 61 slots so that button number n sits at index n; index 0 stays null.
     */
    private Button[] SongButton = new Button[61];

    /**
     * Song count per level, indexed 1 to 8 like LevelText.
     */
    private int CountSongsByYearlevel[] = new int[9];
    private int CountSongsFinishedByLevel;
    /**
     * Finished counts read before and after the setSongFinished call; comparing them tells whether
     * this visit completed the level.
     */
    private int CountSongsFinishedByLevelBefore;
    private int CountSongsFinishedByLevelAfter;

    /**
     * Replaced by every getSongFinished call, so it only holds the row for the button being
     * checked.
     */
    private PlayerScore playerScore = new PlayerScore();

    private boolean canPresentShareDialog;
    private AdView mAdView;

    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    private PendingAction pendingAction = PendingAction.NONE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // Hide the title in the activity
        setContentView(R.layout.activity_songselect);

        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Requests a banner ad for the layout's AdView after the Mobile Ads SDK has been
        // initialised.
        mAdView.loadAd(adRequest);

        // Kept in a field and left open through every query in onCreate until the close further
        // down.
        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {

            throw new Error("Unable to create database, SongSelectActivity");
        }

        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Buttons are fetched one by one so that array index n matches layout button n.
        SongButton[1] = (Button) findViewById(R.id.btnSong1);
        SongButton[2] = (Button) findViewById(R.id.btnSong2);
        SongButton[3] = (Button) findViewById(R.id.btnSong3);
        SongButton[4] = (Button) findViewById(R.id.btnSong4);
        SongButton[5] = (Button) findViewById(R.id.btnSong5);
        SongButton[6] = (Button) findViewById(R.id.btnSong6);
        SongButton[7] = (Button) findViewById(R.id.btnSong7);
        SongButton[8] = (Button) findViewById(R.id.btnSong8);
        SongButton[9] = (Button) findViewById(R.id.btnSong9);
        SongButton[10] = (Button) findViewById(R.id.btnSong10);
        SongButton[11] = (Button) findViewById(R.id.btnSong11);
        SongButton[12] = (Button) findViewById(R.id.btnSong12);
        SongButton[13] = (Button) findViewById(R.id.btnSong13);
        SongButton[14] = (Button) findViewById(R.id.btnSong14);
        SongButton[15] = (Button) findViewById(R.id.btnSong15);
        SongButton[16] = (Button) findViewById(R.id.btnSong16);
        SongButton[17] = (Button) findViewById(R.id.btnSong17);
        SongButton[18] = (Button) findViewById(R.id.btnSong18);
        SongButton[19] = (Button) findViewById(R.id.btnSong19);
        SongButton[20] = (Button) findViewById(R.id.btnSong20);
        SongButton[21] = (Button) findViewById(R.id.btnSong21);
        SongButton[22] = (Button) findViewById(R.id.btnSong22);
        SongButton[23] = (Button) findViewById(R.id.btnSong23);
        SongButton[24] = (Button) findViewById(R.id.btnSong24);
        SongButton[25] = (Button) findViewById(R.id.btnSong25);
        SongButton[26] = (Button) findViewById(R.id.btnSong26);
        SongButton[27] = (Button) findViewById(R.id.btnSong27);
        SongButton[28] = (Button) findViewById(R.id.btnSong28);
        SongButton[29] = (Button) findViewById(R.id.btnSong29);
        SongButton[30] = (Button) findViewById(R.id.btnSong30);
        SongButton[31] = (Button) findViewById(R.id.btnSong31);
        SongButton[32] = (Button) findViewById(R.id.btnSong32);
        SongButton[33] = (Button) findViewById(R.id.btnSong33);
        SongButton[34] = (Button) findViewById(R.id.btnSong34);
        SongButton[35] = (Button) findViewById(R.id.btnSong35);
        SongButton[36] = (Button) findViewById(R.id.btnSong36);
        SongButton[37] = (Button) findViewById(R.id.btnSong37);
        SongButton[38] = (Button) findViewById(R.id.btnSong38);
        SongButton[39] = (Button) findViewById(R.id.btnSong39);
        SongButton[40] = (Button) findViewById(R.id.btnSong40);
        SongButton[41] = (Button) findViewById(R.id.btnSong41);
        SongButton[42] = (Button) findViewById(R.id.btnSong42);
        SongButton[43] = (Button) findViewById(R.id.btnSong43);
        SongButton[44] = (Button) findViewById(R.id.btnSong44);
        SongButton[45] = (Button) findViewById(R.id.btnSong45);
        SongButton[46] = (Button) findViewById(R.id.btnSong46);
        SongButton[47] = (Button) findViewById(R.id.btnSong47);
        SongButton[48] = (Button) findViewById(R.id.btnSong48);
        SongButton[49] = (Button) findViewById(R.id.btnSong49);
        SongButton[50] = (Button) findViewById(R.id.btnSong50);
        SongButton[51] = (Button) findViewById(R.id.btnSong51);
        SongButton[52] = (Button) findViewById(R.id.btnSong52);
        SongButton[53] = (Button) findViewById(R.id.btnSong53);
        SongButton[54] = (Button) findViewById(R.id.btnSong54);
        SongButton[55] = (Button) findViewById(R.id.btnSong55);
        SongButton[56] = (Button) findViewById(R.id.btnSong56);
        SongButton[57] = (Button) findViewById(R.id.btnSong57);
        SongButton[58] = (Button) findViewById(R.id.btnSong58);
        SongButton[59] = (Button) findViewById(R.id.btnSong59);
        SongButton[60] = (Button) findViewById(R.id.btnSong60);

        final TextView txtTitle = (TextView) findViewById(R.id.txtSongSelectTitle);
        Button btnBack = (Button) findViewById(R.id.btnBack);

        Intent myIntent = getIntent();

        // Extras missing from the intent read as 0; SongNumber 0 means there is no song result to
        // record.
        Level = myIntent.getIntExtra("Level", 0);
        SongNumber = myIntent.getIntExtra("SongNumber", 0);
        LyricsYesNo = myIntent.getIntExtra("LyricsYesNo", 0);

        LevelText[1] = getString(R.string.LevelText1Text);
        LevelText[2] = getString(R.string.LevelText2Text);
        LevelText[3] = getString(R.string.LevelText3Text);
        LevelText[4] = getString(R.string.LevelText4Text);
        LevelText[5] = getString(R.string.LevelText5Text);
        LevelText[6] = getString(R.string.LevelText6Text);
        LevelText[7] = getString(R.string.LevelText7Text);
        LevelText[8] = getString(R.string.LevelText8Text);

        // Built from the level name, so LevelText has to be filled before this line.
        FaceBookMessage="Start The Music: I have completed level " + LevelText[Level];

        // Retrieve the count of songs per yearlevel
        CountSongsByYearlevel[1] = myDbHelper.getCountSongsOldestYears(1970);
        // 1970 till 1979
        CountSongsByYearlevel[2] = myDbHelper.getCountSongsByYear(1970)+myDbHelper.getCountSongsByYear(1971)+myDbHelper.getCountSongsByYear(1972)+myDbHelper.getCountSongsByYear(1973)+myDbHelper.getCountSongsByYear(1974)+myDbHelper.getCountSongsByYear(1975)+myDbHelper.getCountSongsByYear(1976)+myDbHelper.getCountSongsByYear(1977)+myDbHelper.getCountSongsByYear(1978)+myDbHelper.getCountSongsByYear(1979);
        // Each level sums per-year counts over a span of years: level 2 covers 1970 to 1979, level
        // 3 1980 to 1989, level 4 1990 to 1999, level 5 2000 to 2010 and level 6 2011 to 2018,
        // while level 1 comes from getCountSongsOldestYears(1970).
        CountSongsByYearlevel[3] = myDbHelper.getCountSongsByYear(1980)+myDbHelper.getCountSongsByYear(1981)+myDbHelper.getCountSongsByYear(1982)+myDbHelper.getCountSongsByYear(1983)+myDbHelper.getCountSongsByYear(1984)+myDbHelper.getCountSongsByYear(1985)+myDbHelper.getCountSongsByYear(1986)+myDbHelper.getCountSongsByYear(1987)+myDbHelper.getCountSongsByYear(1988)+myDbHelper.getCountSongsByYear(1989);
        CountSongsByYearlevel[4] = myDbHelper.getCountSongsByYear(1990)+myDbHelper.getCountSongsByYear(1991)+myDbHelper.getCountSongsByYear(1992)+myDbHelper.getCountSongsByYear(1993)+myDbHelper.getCountSongsByYear(1994)+myDbHelper.getCountSongsByYear(1995)+myDbHelper.getCountSongsByYear(1996)+myDbHelper.getCountSongsByYear(1997)+myDbHelper.getCountSongsByYear(1998)+myDbHelper.getCountSongsByYear(1999);
        CountSongsByYearlevel[5] = myDbHelper.getCountSongsByYear(2000)+myDbHelper.getCountSongsByYear(2001)+myDbHelper.getCountSongsByYear(2002)+myDbHelper.getCountSongsByYear(2003)+myDbHelper.getCountSongsByYear(2004)+myDbHelper.getCountSongsByYear(2005)+myDbHelper.getCountSongsByYear(2006)+myDbHelper.getCountSongsByYear(2007)+myDbHelper.getCountSongsByYear(2008)+myDbHelper.getCountSongsByYear(2009)+myDbHelper.getCountSongsByYear(2010);
        CountSongsByYearlevel[6] = myDbHelper.getCountSongsByYear(2011)+myDbHelper.getCountSongsByYear(2012)+myDbHelper.getCountSongsByYear(2013)+myDbHelper.getCountSongsByYear(2014)+myDbHelper.getCountSongsByYear(2015)+myDbHelper.getCountSongsByYear(2016)+myDbHelper.getCountSongsByYear(2017)+myDbHelper.getCountSongsByYear(2018);
        CountSongsByYearlevel[7] = myDbHelper.getCountSongsByYear(7);
        CountSongsByYearlevel[8] = myDbHelper.getCountSongsByYear(8);

        //Set a given song to finished
        CountSongsFinishedByLevelBefore = myDbHelper.getCountScorePerLevel(1, Level);
        // The before count is read first so the write below can be detected; the song is stored
        // for user 1 with the current level and lyrics flag.
        if (SongNumber != 0) {
            myDbHelper.setSongFinished(1, SongNumber, Level, LyricsYesNo);
        }
        // Re-read after the write; equal before and after counts mean no new finished row was
        // added.
        CountSongsFinishedByLevelAfter = myDbHelper.getCountScorePerLevel(1, Level);
        // The level is complete once its finished count equals its song count; the inner test is
        // true only when this visit's write brought it to that count.
        if (CountSongsByYearlevel[Level] == CountSongsFinishedByLevelAfter) {
            if (CountSongsFinishedByLevelBefore < CountSongsFinishedByLevelAfter)
            {
            }
        }
        playerScore = myDbHelper.getSongFinished(1, 1, Level);
        if (playerScore.getSongId() == 1) {
            SongButton[1].setBackgroundResource(R.drawable.button50);
        }
        if (playerScore.get_LyricsyesNo() == 1) {
            SongButton[1].setBackgroundResource(R.drawable.button100);
        }
        txtTitle.setText(LevelText[Level]);

        // Show only as many buttons as there are songs in this level, hide the rest
        for (int buttonNr = 1; buttonNr < 61; buttonNr++) {
            // buttonNr below count plus one means buttonNr at most count: with 12 songs, buttons 1
            // to 12 show and 13 to 60 are removed from the layout, and a level with more than 60
            // songs still shows only 60.
            if (buttonNr < CountSongsByYearlevel[Level] + 1) {
                SongButton[buttonNr].setVisibility(View.VISIBLE);
                // Ends one past the last visible button, 13 in that example, and is the exclusive
                // bound of both loops below; with no songs it stays 0 and those loops do nothing.
                btnNrMax = buttonNr + 1;
            } else {
                SongButton[buttonNr].setVisibility(View.GONE);
            }
        }
        //Color the buttons, based on score and make number of new songs based on number of songs finished + 5 visible
        CountSongsFinishedByLevel = myDbHelper.getCountScorePerLevel(1, Level);
        for (btnNr = 1; btnNr < btnNrMax; btnNr++) {
            // Unlock rule: with 3 songs finished, buttons 1 to 8 are enabled and 9 onward are
            // disabled with the disabled text colour.
            if (btnNr > CountSongsFinishedByLevel + 5) {
                SongButton[btnNr].setEnabled(false);
                SongButton[btnNr].setTextColor(getResources().getColorStateList(R.color.buttonDisabledTextColor));
            } else {
                SongButton[btnNr].setEnabled(true);
                SongButton[btnNr].setTextColor(getResources().getColorStateList(R.color.StandardTextColor));
            }
            // A matching song id gives the button50 background; a lyrics flag of 1 then replaces
            // it with button100, so the lyrics check has to stay second.
            playerScore = myDbHelper.getSongFinished(1, btnNr, Level);
            if (playerScore.getSongId() == btnNr) {
                SongButton[btnNr].setBackgroundResource(R.drawable.button50);
            }
            if (playerScore.get_LyricsyesNo() == 1) {
                SongButton[btnNr].setBackgroundResource(R.drawable.button100);
            }
        }
        // Closed after the last query; the click handlers below only read buttons and level state,
        // not the database.
        myDbHelper.close();
        // To read where the click on the button took place
        for (btnNr = 1; btnNr < btnNrMax; btnNr++) {
            // btnNr is a field that keeps changing, so the handler cannot rely on it; it finds its
            // own number by matching the clicked view's ID against the array.
            SongButton[btnNr].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int btnID = 0;
                    Intent myIntent = new Intent(SongSelectActivity.this, GameSongActivity.class);
                    // Starts at 1 because slot 0 holds no button.
                    for (int i = 1; i < SongButton.length; i++) {
                        if (SongButton[i].getId() == v.getId()) {
                            btnID = i;
                            break;
                        }
                    }
                    myIntent.putExtra("PreviousPage", 1);
                    myIntent.putExtra("Level", Level);
                    myIntent.putExtra("SongNr", btnID);    // Song id to search is the number of the button under which the song is stored
                    // Passes the label shown on the button along with its number.
                    myIntent.putExtra("ButtonText", SongButton[btnID].getText());
                    SongSelectActivity.this.startActivity(myIntent);
                    finish();
                }
            });
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SongSelectActivity.this, LevelSelectActivity.class);
                myIntent.putExtra("PreviousPage", 1);
                SongSelectActivity.this.startActivity(myIntent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed(){
        // The hardware back key does the same as btnBack.
        Intent myIntent = new Intent(this, LevelSelectActivity.class);
        myIntent.putExtra("PreviousPage", 1);
        this.startActivity(myIntent);
        finish();
    }
}
