/*
 * Builds the main menu. It makes sure the song database exists and is open through DataBaseHelper,
 * then compares the helper's reported version with DbVersionNr; on a mismatch it also creates and
 * opens an update database. It then reads user 1's song score, lyrics score and total song count
 * from the same open helper and shows them as "score / total". Start and Info open the next screen
 * with PreviousPage set to 1 and finish this activity, while Exit and the back key end the whole
 * process.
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

import java.io.IOException;

public class MenuActivity extends Activity {
    /**
     * Version number built into the app; the result of getDBVersion is compared with it, and any
     * other value sends start-up through the update branch.
     */
    private static final int DbVersionNr = 2;
    private int NewDbVersionNr;
    public int MaxRefID;
    /**
     * Read once in onCreate and used only to fill the two score labels.
     */
    public int SongsScoreCount;
    public int LyricsScoreCount;
    public int CountTotalSongs;

    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;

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
        setContentView(R.layout.activity_menu);

        DataBaseHelper myDbHelper = new DataBaseHelper(this);

         try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {

            // A failed create is turned into an Error so onCreate stops, because the menu cannot
            // run without the database.
            throw new Error("Unable to create database, MenuActivity");
        }

        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        NewDbVersionNr = myDbHelper.getDBVersion(DbVersionNr);

        if (NewDbVersionNr != DbVersionNr) {
            // A second helper serves the update database, so myDbHelper stays open for the score
            // queries further down; only this one is closed inside the branch.
            DataBaseHelper myUpdateDbHelper = new DataBaseHelper(this);

            try {
                myUpdateDbHelper.createUpdateDataBase();
            } catch (IOException ioe) {

                throw new Error("Unable to create database, MenuActivity");
            }

            try {
                myUpdateDbHelper.openUpdateDataBase();
            } catch (SQLException sqle) {
                throw sqle;
            }


            MaxRefID = myDbHelper.GetMaxRefID(1);
            MaxRefID = myDbHelper.GetMaxRefID(2);
            MaxRefID = myDbHelper.GetMaxRefID(3);
            MaxRefID = myDbHelper.GetMaxRefID(4);
            MaxRefID = myDbHelper.GetMaxRefID(5);


            MaxRefID = myUpdateDbHelper.GetMaxRefID(1);
            MaxRefID = myUpdateDbHelper.GetMaxRefID(2);
            MaxRefID = myUpdateDbHelper.GetMaxRefID(3);
            MaxRefID = myUpdateDbHelper.GetMaxRefID(4);
            MaxRefID = myUpdateDbHelper.GetMaxRefID(5);

            myUpdateDbHelper.close();
        }

        final TextView txtSongScore = (TextView) findViewById(R.id.txtSongScore);
        final TextView txtLyricsScore = (TextView) findViewById(R.id.txtLyricsScore);
        final Button btnStart = (Button) findViewById(R.id.btnStart);
        final Button btnInfo = (Button) findViewById(R.id.btnInfo);
        final Button btnExit = (Button) findViewById(R.id.btnExit);
        final TextView txtScrollingTicker = (TextView) findViewById(R.id.scrollingTicker);
        // A TextView marquee only scrolls while the view is selected, so the ticker needs this
        // call to move.
        txtScrollingTicker.setSelected(true);

        //get the count of songs to show

        SongsScoreCount = myDbHelper.getAnswerCount(1);
        // The scores and the total are read for user 1 before the helper is closed; moving close
        // above these queries would leave them without an open database.
        LyricsScoreCount = myDbHelper.getLyricsCount(1);
        CountTotalSongs = myDbHelper.getCountAllSongs();
        myDbHelper.close();

        // With 12 songs scored, 4 lyrics scored and 150 songs, the labels read "12 / 150" and "4 /
        // 150".
        txtSongScore.setText(String.valueOf(SongsScoreCount) + " / " + String.valueOf(CountTotalSongs));
        txtLyricsScore.setText(String.valueOf(LyricsScoreCount) + " / " + String.valueOf(CountTotalSongs));

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MenuActivity.this, LevelSelectActivity.class);
                myIntent.putExtra("PreviousPage", 1);
                MenuActivity.this.startActivity(myIntent);
                // Finishing removes the menu from the back stack, so back from the next screen
                // does not return to this instance.
                finish();
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MenuActivity.this, InfoActivity.class);
                myIntent.putExtra("PreviousPage", 1);
                MenuActivity.this.startActivity(myIntent);
                finish();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish alone would only close this screen; System.exit(0) also ends the process
                // and any other activities in it.
                System.exit(0);
            }
        });
    }

    @Override
    public void onBackPressed(){

        // Back on the menu acts like Exit and ends the process instead of returning to an earlier
        // screen.
        finish();
        System.exit(0);
    }

    @Override
    protected void onResume(){
        super.onResume();
        updateUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

    }

    private void updateUI() {
    }


}
