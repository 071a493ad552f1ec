/*
 * Builds the level selection screen: it makes sure the song database exists, opens it, and reads
 * the overall score and the per-level totals and progress. It shows these counts as "done / total"
 * texts and star icons, then closes the helper. Everything is read once in onCreate, and no other
 * callback reloads it, so the numbers are not refreshed while the screen stays open. Each of the
 * eight level buttons starts SongSelectActivity with its level number. Both the back button and
 * the system back key start MenuActivity, and every way out also finishes this activity.
 */
package com.alvotra.niels.startthemusic;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class LevelSelectActivity extends Activity {
    /**
     * Total number of songs in the database; it is the denominator of both header scores.
     */
    public int CountTotalSongs;
    public int SongsScoreCount;
    public int LyricsScoreCount;
    /**
     * Per-level counters whose names end in the level number 1 to 8: the song total for the
     * level's year span, songs answered correctly, and lyrics answered correctly. All of them are
     * filled once in onCreate and read only there.
     */
    private int CountSongsByYearLevel1, CountSongsByYearLevel2, CountSongsByYearLevel3,CountSongsByYearLevel4,CountSongsByYearLevel5,CountSongsByYearLevel6,CountSongsByYearLevel7,CountSongsByYearLevel8, CountSongsFinishedByLevel1, CountSongsFinishedByLevel2, CountSongsFinishedByLevel3, CountSongsFinishedByLevel4, CountSongsFinishedByLevel5, CountSongsFinishedByLevel6, CountSongsFinishedByLevel7, CountSongsFinishedByLevel8, CountLyricsFinishedByLevel1,CountLyricsFinishedByLevel2,CountLyricsFinishedByLevel3,CountLyricsFinishedByLevel4,CountLyricsFinishedByLevel5,CountLyricsFinishedByLevel6,CountLyricsFinishedByLevel7,CountLyricsFinishedByLevel8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so these two calls cannot swap places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_levelselect);

//create database if there is no database created
        DataBaseHelper dbHelper = new DataBaseHelper(this);
        // The database has to exist and be open before any count query further down runs; the
        // helper stays open until the close call at the end of onCreate.
        try {

            dbHelper.createDataBase();

        } catch (IOException ioe) {

            // The IOException becomes an Error, which nothing here catches, so the activity fails
            // to start rather than showing counts from a missing database.
            throw new Error("Unable to create database, LevelSelectActivity");

        }

        try {

            dbHelper.openDataBase();

        } catch (SQLException sqle) {

            throw sqle;

        }

        // Each level n has one song counter and one lyrics counter, both filled as "finished /
        // total" further down.
        TextView txtSongScore = (TextView) findViewById(R.id.txtSongScore);
        TextView txtLyricsScore = (TextView) findViewById(R.id.txtLyricsScore);
        TextView txtSongCount1 = (TextView) findViewById(R.id.txtSongCount1);
        TextView txtLyricCount1 = (TextView) findViewById(R.id.txtLyricCount1);
        TextView txtSongCount2 = (TextView) findViewById(R.id.txtSongCount2);
        TextView txtLyricCount2 = (TextView) findViewById(R.id.txtLyricCount2);
        TextView txtSongCount3 = (TextView) findViewById(R.id.txtSongCount3);
        TextView txtLyricCount3 = (TextView) findViewById(R.id.txtLyricCount3);
        TextView txtSongCount4 = (TextView) findViewById(R.id.txtSongCount4);
        TextView txtLyricCount4 = (TextView) findViewById(R.id.txtLyricCount4);
        TextView txtSongCount5 = (TextView) findViewById(R.id.txtSongCount5);
        TextView txtLyricCount5 = (TextView) findViewById(R.id.txtLyricCount5);
        TextView txtSongCount6 = (TextView) findViewById(R.id.txtSongCount6);
        TextView txtLyricCount6 = (TextView) findViewById(R.id.txtLyricCount6);
        TextView txtSongCount7 = (TextView) findViewById(R.id.txtSongCount7);
        TextView txtLyricCount7 = (TextView) findViewById(R.id.txtLyricCount7);
        TextView txtSongCount8 = (TextView) findViewById(R.id.txtSongCount8);
        TextView txtLyricCount8 = (TextView) findViewById(R.id.txtLyricCount8);

        //set buttons for back and level selection
        Button btnBack = (Button) findViewById(R.id.btnBack);
        Button btnLevel1 = (Button) findViewById(R.id.btnLevel1);
        Button btnLevel2 = (Button) findViewById(R.id.btnLevel2);
        Button btnLevel3 = (Button) findViewById(R.id.btnLevel3);
        Button btnLevel4 = (Button) findViewById(R.id.btnLevel4);
        Button btnLevel5 = (Button) findViewById(R.id.btnLevel5);
        Button btnLevel6 = (Button) findViewById(R.id.btnLevel6);
        Button btnLevel7 = (Button) findViewById(R.id.btnLevel7);
        Button btnLevel8 = (Button) findViewById(R.id.btnLevel8);

        //set imageviews for score icon
        ImageView imageStarSong1 = (ImageView) findViewById(R.id.imageStarSong1);
        ImageView imageStarSong2 = (ImageView) findViewById(R.id.imageStarSong2);
        ImageView imageStarSong3 = (ImageView) findViewById(R.id.imageStarSong3);
        ImageView imageStarSong4 = (ImageView) findViewById(R.id.imageStarSong4);
        ImageView imageStarSong5 = (ImageView) findViewById(R.id.imageStarSong5);
        ImageView imageStarSong6 = (ImageView) findViewById(R.id.imageStarSong6);
        ImageView imageStarSong7 = (ImageView) findViewById(R.id.imageStarSong7);
        ImageView imageStarSong8 = (ImageView) findViewById(R.id.imageStarSong8);


        // Star icons for the lyrics progress; these follow the same rules as the song stars but
        // use the lyrics counts.
        ImageView imageStarLyrics1 = (ImageView) findViewById(R.id.imageStarLyrics1);
        ImageView imageStarLyrics2 = (ImageView) findViewById(R.id.imageStarLyrics2);
        ImageView imageStarLyrics3 = (ImageView) findViewById(R.id.imageStarLyrics3);
        ImageView imageStarLyrics4 = (ImageView) findViewById(R.id.imageStarLyrics4);
        ImageView imageStarLyrics5 = (ImageView) findViewById(R.id.imageStarLyrics5);
        ImageView imageStarLyrics6 = (ImageView) findViewById(R.id.imageStarLyrics6);
        ImageView imageStarLyrics7 = (ImageView) findViewById(R.id.imageStarLyrics7);
        ImageView imageStarLyrics8 = (ImageView) findViewById(R.id.imageStarLyrics8);


        TextView scrollingTicker  = (TextView) findViewById(R.id.scrollingTicker);
        scrollingTicker.setSelected(true); // Select the textview so the ticker scrolls

        //Number of songs in database
        CountTotalSongs = dbHelper.getCountAllSongs();

        // Overall correct song answers and correct lyrics answers; both are shown against
        // CountTotalSongs in the header.
        SongsScoreCount = dbHelper.getAnswerCount(1);
        LyricsScoreCount = dbHelper.getLyricsCount(1);

        //get number of songs by year for each level

        CountSongsByYearLevel1 = dbHelper.getCountSongsOldestYears(1970);
        // Levels 2 to 4 each add up one per-year query per year of a decade: 1970–1979, 1980–1989
        // and 1990–1999, so ten queries per level.
        CountSongsByYearLevel2 = dbHelper.getCountSongsByYear(1970) + dbHelper.getCountSongsByYear(1971) + dbHelper.getCountSongsByYear(1972) + dbHelper.getCountSongsByYear(1973) + dbHelper.getCountSongsByYear(1974) + dbHelper.getCountSongsByYear(1975) + dbHelper.getCountSongsByYear(1976) + dbHelper.getCountSongsByYear(1977) + dbHelper.getCountSongsByYear(1978) + dbHelper.getCountSongsByYear(1979);
        CountSongsByYearLevel3 = dbHelper.getCountSongsByYear(1980) + dbHelper.getCountSongsByYear(1981) + dbHelper.getCountSongsByYear(1982) + dbHelper.getCountSongsByYear(1983) + dbHelper.getCountSongsByYear(1984) + dbHelper.getCountSongsByYear(1985) + dbHelper.getCountSongsByYear(1986) + dbHelper.getCountSongsByYear(1987) + dbHelper.getCountSongsByYear(1988) + dbHelper.getCountSongsByYear(1989);
        CountSongsByYearLevel4 = dbHelper.getCountSongsByYear(1990) + dbHelper.getCountSongsByYear(1991) + dbHelper.getCountSongsByYear(1992) + dbHelper.getCountSongsByYear(1993) + dbHelper.getCountSongsByYear(1994) + dbHelper.getCountSongsByYear(1995) + dbHelper.getCountSongsByYear(1996) + dbHelper.getCountSongsByYear(1997) + dbHelper.getCountSongsByYear(1998) + dbHelper.getCountSongsByYear(1999);
        // Level 5 spans eleven years, 2000 through 2010, so 2010 counts here and not in level 6.
        CountSongsByYearLevel5 = dbHelper.getCountSongsByYear(2000) + dbHelper.getCountSongsByYear(2001) + dbHelper.getCountSongsByYear(2002) + dbHelper.getCountSongsByYear(2003) + dbHelper.getCountSongsByYear(2004) + dbHelper.getCountSongsByYear(2005) + dbHelper.getCountSongsByYear(2006) + dbHelper.getCountSongsByYear(2007) + dbHelper.getCountSongsByYear(2008) + dbHelper.getCountSongsByYear(2009) + dbHelper.getCountSongsByYear(2010);
        // Level 6 covers 2011 through 2018; songs dated after 2018 are not counted by any of these
        // year sums.
        CountSongsByYearLevel6 = dbHelper.getCountSongsByYear(2011) + dbHelper.getCountSongsByYear(2012) + dbHelper.getCountSongsByYear(2013) + dbHelper.getCountSongsByYear(2014) + dbHelper.getCountSongsByYear(2015) + dbHelper.getCountSongsByYear(2016) + dbHelper.getCountSongsByYear(2017) + dbHelper.getCountSongsByYear(2018);
        CountSongsByYearLevel7 = dbHelper.getCountSongsByYear(7);
        CountSongsByYearLevel8 = dbHelper.getCountSongsByYear(8);

        //get number of songs already answered correctly per level

        CountSongsFinishedByLevel1 = dbHelper.getCountScorePerLevel(1,1);
        CountSongsFinishedByLevel2 = dbHelper.getCountScorePerLevel(1,2);
        CountSongsFinishedByLevel3 = dbHelper.getCountScorePerLevel(1,3);
        CountSongsFinishedByLevel4 = dbHelper.getCountScorePerLevel(1,4);
        CountSongsFinishedByLevel5 = dbHelper.getCountScorePerLevel(1,5);
        CountSongsFinishedByLevel6 = dbHelper.getCountScorePerLevel(1,6);
        CountSongsFinishedByLevel7 = dbHelper.getCountScorePerLevel(1,7);
        CountSongsFinishedByLevel8 = dbHelper.getCountScorePerLevel(1,8);

        //get number of correct scores for lyrics per level
        CountLyricsFinishedByLevel1 = dbHelper.getCountLyricsPerLevel(1,1);
        CountLyricsFinishedByLevel2 = dbHelper.getCountLyricsPerLevel(1,2);
        CountLyricsFinishedByLevel3 = dbHelper.getCountLyricsPerLevel(1,3);
        CountLyricsFinishedByLevel4 = dbHelper.getCountLyricsPerLevel(1,4);
        CountLyricsFinishedByLevel5 = dbHelper.getCountLyricsPerLevel(1,5);
        CountLyricsFinishedByLevel6 = dbHelper.getCountLyricsPerLevel(1,6);
        CountLyricsFinishedByLevel7 = dbHelper.getCountLyricsPerLevel(1,7);
        CountLyricsFinishedByLevel8 = dbHelper.getCountLyricsPerLevel(1,8);


        //Set values in Views
        txtSongScore.setText(String.valueOf(SongsScoreCount) + " / " + String.valueOf(CountTotalSongs));
        txtLyricsScore.setText(String.valueOf(LyricsScoreCount) + " / " + String.valueOf(CountTotalSongs));

        // Each level row shows finished against the level's song total; the lyrics row reuses the
        // same song total as its denominator.
        txtSongCount1.setText(String.valueOf(CountSongsFinishedByLevel1) + " / " + String.valueOf(CountSongsByYearLevel1));
        txtLyricCount1.setText(String.valueOf(CountLyricsFinishedByLevel1) + " / " + String.valueOf(CountSongsByYearLevel1));

        txtSongCount2.setText(String.valueOf(CountSongsFinishedByLevel2) + " / " + String.valueOf(CountSongsByYearLevel2));
        txtLyricCount2.setText(String.valueOf(CountLyricsFinishedByLevel2) + " / " + String.valueOf(CountSongsByYearLevel2));

        txtSongCount3.setText(String.valueOf(CountSongsFinishedByLevel3) + " / " + String.valueOf(CountSongsByYearLevel3));
        txtLyricCount3.setText(String.valueOf(CountLyricsFinishedByLevel3) + " / " + String.valueOf(CountSongsByYearLevel3));

        txtSongCount4.setText(String.valueOf(CountSongsFinishedByLevel4) + " / " + String.valueOf(CountSongsByYearLevel4));
        txtLyricCount4.setText(String.valueOf(CountLyricsFinishedByLevel4) + " / " + String.valueOf(CountSongsByYearLevel4));

        txtSongCount5.setText(String.valueOf(CountSongsFinishedByLevel5) + " / " + String.valueOf(CountSongsByYearLevel5));
        txtLyricCount5.setText(String.valueOf(CountLyricsFinishedByLevel5) + " / " + String.valueOf(CountSongsByYearLevel5));

        txtSongCount6.setText(String.valueOf(CountSongsFinishedByLevel6) + " / " + String.valueOf(CountSongsByYearLevel6));
        txtLyricCount6.setText(String.valueOf(CountLyricsFinishedByLevel6) + " / " + String.valueOf(CountSongsByYearLevel6));

        txtSongCount7.setText(String.valueOf(CountSongsFinishedByLevel7) + " / " + String.valueOf(CountSongsByYearLevel7));
        txtLyricCount7.setText(String.valueOf(CountLyricsFinishedByLevel7) + " / " + String.valueOf(CountSongsByYearLevel7));

        txtSongCount8.setText(String.valueOf(CountSongsFinishedByLevel8) + " / " + String.valueOf(CountSongsByYearLevel8));
        txtLyricCount8.setText(String.valueOf(CountLyricsFinishedByLevel8) + " / " + String.valueOf(CountSongsByYearLevel8));

        //set score icon for level transition
        if ((CountSongsByYearLevel1/2) > CountSongsFinishedByLevel1){
        }
        else
            imageStarSong1.setImageResource(R.drawable.star50);

        // A level gets star50 once the finished count reaches half its total, computed with
        // integer division: a total of 7 gives 7/2 = 3, so 3 finished already earns it, while 2
        // finished leaves the layout's default image in place.
        if ((CountSongsByYearLevel2/2) > CountSongsFinishedByLevel2){
        }
        else
            imageStarSong2.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel3/2) > CountSongsFinishedByLevel3){
        }
        else
            imageStarSong3.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel4/2) > CountSongsFinishedByLevel4){
        }
        else
            imageStarSong4.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel5/2) > CountSongsFinishedByLevel5){
        }
        else
            imageStarSong5.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel6/2) > CountSongsFinishedByLevel6){
        }
        else
            imageStarSong6.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel7/2) > CountSongsFinishedByLevel7){
        }
        else
            imageStarSong7.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel8/2) > CountSongsFinishedByLevel8){
        }
        else
            imageStarSong8.setImageResource(R.drawable.star50);

        // These full-completion checks run after the half checks, so for a finished level
        // starcolor overwrites star50; with total 4 and finished 4, 2 > 4 fails and star50 is set,
        // then 4 == 4 sets starcolor. A level with 0 songs and 0 finished also ends with
        // starcolor.
        if (CountSongsByYearLevel1 == CountSongsFinishedByLevel1){
            imageStarSong1.setImageResource(R.drawable.starcolor);
        }

        if (CountSongsByYearLevel2 == CountSongsFinishedByLevel2){
            imageStarSong2.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel3 == CountSongsFinishedByLevel3){
            imageStarSong3.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel4 == CountSongsFinishedByLevel4){
            imageStarSong4.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel5 == CountSongsFinishedByLevel5){
            imageStarSong5.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel6 == CountSongsFinishedByLevel6){
            imageStarSong6.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel7 == CountSongsFinishedByLevel7){
            imageStarSong7.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel8 == CountSongsFinishedByLevel8){
            imageStarSong8.setImageResource(R.drawable.starcolor);
        }

        // Same half-way rule for the lyrics stars, now compared with lyrics finished against the
        // level's song total.
        if ((CountSongsByYearLevel1/2) > CountLyricsFinishedByLevel1){
        }
        else
            imageStarLyrics1.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel2/2) > CountLyricsFinishedByLevel2){
        }
        else
            imageStarLyrics2.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel3/2) > CountLyricsFinishedByLevel3){
        }
        else
            imageStarLyrics3.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel4/2) > CountLyricsFinishedByLevel4){
        }
        else
            imageStarLyrics4.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel5/2) > CountLyricsFinishedByLevel5){
        }
        else
            imageStarLyrics5.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel6/2) > CountLyricsFinishedByLevel6){
        }
        else
            imageStarLyrics6.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel7/2) > CountLyricsFinishedByLevel7){
        }
        else
            imageStarLyrics7.setImageResource(R.drawable.star50);

        if ((CountSongsByYearLevel8/2) > CountLyricsFinishedByLevel8){
        }
        else
            imageStarLyrics8.setImageResource(R.drawable.star50);

        // As with the songs, a fully finished level's lyrics star is upgraded from star50 to
        // starcolor, so these checks must stay after the half-way ones.
        if (CountSongsByYearLevel1 == CountLyricsFinishedByLevel1){
            imageStarLyrics1.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel2 == CountLyricsFinishedByLevel2){
            imageStarLyrics2.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel3 == CountLyricsFinishedByLevel3){
            imageStarLyrics3.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel4 == CountLyricsFinishedByLevel4){
            imageStarLyrics4.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel5 == CountLyricsFinishedByLevel5){
            imageStarLyrics5.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel6 == CountLyricsFinishedByLevel6){
            imageStarLyrics6.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel7 == CountLyricsFinishedByLevel7){
            imageStarLyrics7.setImageResource(R.drawable.starcolor);
        }
        if (CountSongsByYearLevel8 == CountLyricsFinishedByLevel8){
            imageStarLyrics8.setImageResource(R.drawable.starcolor);
        }


        //go back to menu activity
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Back goes to the menu through an explicit intent instead of relying on the back
                // stack.
                Intent i = new Intent(LevelSelectActivity.this, MenuActivity.class);

                // Every intent that leaves this screen carries PreviousPage set to 1.
                i.putExtra("PreviousPage", 1);

                startActivity(i);

                // Finishing here removes this screen, so it is not left beneath the menu.
                finish();
            }
        });


        //go to song select activity and load songs by level
        btnLevel1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each level button opens the song list for its level.
                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                // The Level extra is the button's number and matches the counts shown beside it.
                i.putExtra("Level", 1);

                startActivity(i);

                // Finishing keeps only one screen alive; returning here has to go through a new
                // intent, which creates the activity and reloads the counts.
                finish();
            }
        });

        // The remaining level listeners repeat the level 1 pattern and differ only in the Level
        // value.
        btnLevel2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 2);

                startActivity(i);

                finish();
            }
        });

        btnLevel3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 3);

                startActivity(i);

                finish();
            }
        });

        btnLevel4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 4);

                startActivity(i);

                finish();
            }
        });

        btnLevel5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 5);

                startActivity(i);

                finish();
            }
        });

        btnLevel6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 6);

                startActivity(i);

                finish();
            }
        });

        btnLevel7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 7);

                startActivity(i);

                finish();
            }
        });

        // Last level button; Level 8 is the highest value any intent from this screen carries.
        btnLevel8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LevelSelectActivity.this, SongSelectActivity.class);

                i.putExtra("PreviousPage", 1);
                i.putExtra("Level", 8);

                startActivity(i);

                finish();
            }
        });

        // The listeners above only build intents and never use the helper, so closing it after the
        // last query leaves them unaffected.
        dbHelper.close();

    }

    /**
     * Overrides the system back key without calling super, so it behaves exactly like btnBack
     * instead of just closing the activity.
     */
    @Override
    public void onBackPressed() {
        //go back to menu activity

        Intent i = new Intent(LevelSelectActivity.this, MenuActivity.class);

        // Same PreviousPage value as the back button, so the menu receives identical extras on
        // both paths back.
        i.putExtra("PreviousPage", 1);

        startActivity(i);

        finish();
    }
}
