/*
 * Runs a lyrics quiz for one song. onCreate opens the database, reads the song number, level and
 * song id from the launching intent, and loads that song's lyrics row. It then fills the four
 * answer buttons and the header labels. Each answer button checks its own correct flag and opens a
 * popup that cannot be cancelled; the popup's OK button calls OpenGameOverview, which returns to
 * SongSelectActivity with LyricsYesNo as the result. LyricsYesNo is the only state the listeners
 * share: 1 after a correct pick, 0 otherwise.
 */
package com.alvotra.niels.startthemusic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

public class GameLyricsActivity extends Activity {

    private String AnswerLyricsText1;
    private String AnswerLyricsText2;
    private String AnswerLyricsText3;
    private String AnswerLyricsText4;

    public int Level;
    /**
     * Result sent back to SongSelectActivity. It is read only in OpenGameOverview, so its value at
     * the moment OK is pressed is what the next screen receives.
     */
    private int LyricsYesNo;
    public int SongNumber;
    private int songId;
    /**
     * Indexed directly by Level, and slot 0 is never filled, so the used levels are 1 to 8; a
     * Level of 9 or more would throw ArrayIndexOutOfBoundsException.
     */
    public String[] LevelText = new String[9];

    /**
     * Kept so the popup methods can build their dialogs on this activity.
     */
    final Context context = this;

    Lyrics lyrics = new Lyrics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gamelyrics);
        DataBaseHelper myDbHelper = new DataBaseHelper(this);

        //Create Databse
        try {
            // An IOException is turned into an Error, which stops the activity instead of running
            // on without a database.
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database, GameLyricsActivity");
        }

        //Open the Database
        try
        {
            myDbHelper.openDataBase();
        }
        catch(SQLException sqle){
            throw sqle;
        }

        // Starts at 0, so leaving before any answer never reports a correct one.
        LyricsYesNo = 0;

        // Initiate all buttons and information on screens
        final Button ButtonAnswerLyricsText1 = (Button) findViewById(R.id.answer1);
        final Button ButtonAnswerLyricsText2 = (Button) findViewById(R.id.answer2);
        final Button ButtonAnswerLyricsText3 = (Button) findViewById(R.id.answer3);
        final Button ButtonAnswerLyricsText4 = (Button) findViewById(R.id.answer4);
        final Button ButtonBack = (Button) findViewById(R.id.btnBack);
        final TextView TxtSongName = (TextView) findViewById(R.id.txtSongName);
        final TextView TxtSongNumber = (TextView) findViewById(R.id.txtSongNumber);
        final TextView TxtLevel = (TextView) findViewById(R.id.txtSongSelectTitle);

        //Scaling animation
        final Animation animScale = AnimationUtils.loadAnimation(this, R.anim.anim_scale);

        final Intent intent = getIntent();
        // The incoming key is "SongNr", but the outgoing intents use "SongNumber". The defaults
        // are song 1, level 0 and id 0 when an extra is absent.
        SongNumber = intent.getIntExtra("SongNr", 1);
        Level = intent.getIntExtra("Level", 0);
        songId = intent.getIntExtra("songId", 0);

        //Retrieve lyrics from Database
        lyrics = myDbHelper.getLyrics(songId);

        //LevelTexts
        LevelText[1] = getString(R.string.LevelText1Text);
        LevelText[2] = getString(R.string.LevelText2Text);
        LevelText[3] = getString(R.string.LevelText3Text);
        LevelText[4] = getString(R.string.LevelText4Text);
        LevelText[5] = getString(R.string.LevelText5Text);
        LevelText[6] = getString(R.string.LevelText6Text);
        LevelText[7] = getString(R.string.LevelText7Text);
        LevelText[8] = getString(R.string.LevelText8Text);
        TxtLevel.setText(LevelText[Level]);

        //Lyrics Buttons
        AnswerLyricsText1 = " "+lyrics.getAnswer1()+" ";
        AnswerLyricsText2 = " "+lyrics.getAnswer2()+" ";
        AnswerLyricsText3 = " "+lyrics.getAnswer3()+" ";
        AnswerLyricsText4 = " "+lyrics.getAnswer4()+" ";

        // The answers were wrapped in single spaces above, so "hello" shows as " hello " on the
        // button.
        ButtonAnswerLyricsText1.setText(AnswerLyricsText1);
        ButtonAnswerLyricsText2.setText(AnswerLyricsText2);
        ButtonAnswerLyricsText3.setText(AnswerLyricsText3);
        ButtonAnswerLyricsText4.setText(AnswerLyricsText4);

        //Display Songnumber
        TxtSongNumber.setText(String.valueOf(SongNumber));

        // The song for the header is looked up by SongNumber and Level, not by songId; the header
        // shows the artist and the title on two lines.
        Song aSong = myDbHelper.getaSong(SongNumber, Level);

        //Display Song Name and Artist
        TxtSongName.setText(aSong.getArtist() + "\n" + aSong.getTitle());

        ButtonAnswerLyricsText1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                arg0.startAnimation(animScale);
                // Only a flag value of exactly 1 counts as correct; any other value, such as 0 or
                // 2, takes the wrong branch. The four listeners differ only in which flag they
                // check.
                if (lyrics.getAnswerCorrect1() == 1){
                    ShowPopupYes();
                }else {
                    LyricsYesNo = 0;
                    ShowPopupNo();}
            }
        });

        ButtonAnswerLyricsText2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                arg0.startAnimation(animScale);
                if (lyrics.getAnswerCorrect2() == 1){
                    ShowPopupYes();
                }else {
                    LyricsYesNo = 0;
                    ShowPopupNo();}
            }
        });

        ButtonAnswerLyricsText3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                arg0.startAnimation(animScale);
                if (lyrics.getAnswerCorrect3() == 1){
                    ShowPopupYes();
                }else {
                    LyricsYesNo = 0;
                    ShowPopupNo();}
            }
        });

        ButtonAnswerLyricsText4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                arg0.startAnimation(animScale);
                if (lyrics.getAnswerCorrect4() == 1){
                    ShowPopupYes();
                }else {
                    LyricsYesNo = 0;
                    ShowPopupNo();}
            }
        });

        // Back always sends LyricsYesNo as 0, whatever was picked, and finishes this activity.
        ButtonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(GameLyricsActivity.this, SongSelectActivity.class);
                intent.putExtra("Level", Level);
                intent.putExtra("SongNumber", SongNumber);
                intent.putExtra("songId", songId);
                intent.putExtra("LyricsYesNo", 0);
                startActivity(intent);
                finish();
            }
        });
        // The database can close here because the lyrics and the song are already held in memory,
        // and no listener touches the database again.
        myDbHelper.close();
    }

    private void ShowPopupYes() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without cancel, the dialog can only close through OK, so every answer leads on to
        // OpenGameOverview.
        dialog.setCancelable(false);

        // set title dialog
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Correct!");
        // The flag is set when the popup is built, before OK is pressed, so the value sent back is
        // already 1.
        LyricsYesNo = 1;

        // Button OK
        Button dialogButtonYes = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                OpenGameOverview();
            }
        });

        // The animation must be set before show() for it to apply to the dialog's entrance.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_in_left;
        dialog.show();
    }

    private void ShowPopupNo() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // This repeats the reset done in the wrong-answer listeners, so the method also reports 0
        // when called on its own.
        LyricsYesNo = 0;

        // set title dialog
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Wrong!");

        // Button OK
        Button dialogButtonNo = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                OpenGameOverview();
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_in_right;
        dialog.show();
    }

    /**
     * Passes the result back by starting a new SongSelectActivity, then finishes, so pressing back
     * later does not return to this quiz.
     */
    private void OpenGameOverview() {
        Intent intent = new Intent(GameLyricsActivity.this,SongSelectActivity.class);
        intent.putExtra("SongNumber", SongNumber);
        intent.putExtra("Level",Level);
        intent.putExtra("songId",songId);
        intent.putExtra("LyricsYesNo",LyricsYesNo);
        startActivity(intent);
        finish();
    }
}
