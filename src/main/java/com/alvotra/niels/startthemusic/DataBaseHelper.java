/*
 * Copies a prepopulated SQLite file from the app's assets into the app's database directory when
 * that file is missing, and does the same for a second update file. It then answers the game's
 * queries about songs, lyrics and per-user progress. onCreate builds no tables, so the asset copy
 * has to be in place before any query method runs. Each query method gets a handle from
 * getReadableDatabase, runs one statement, reads the first row or a count, then closes the cursor
 * and the database. A later call reopens the database. The count methods, getLyrics and
 * getDBVersion all pass values through the shared field result.
 */
package com.alvotra.niels.startthemusic;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses SQLiteOpenHelper with version 1 and an empty onUpgrade, so the schema comes only from the
 * copied asset. getReadableDatabase is bound to DB_NAME for every query below.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    //Database name.
    private static String DB_NAME = "stm";
    /**
     * Serves as both the asset name and the target file name for the update copy. No query method
     * reads this file, because they all go through getReadableDatabase, which opens DB_NAME.
     */
    private static String DBUPDATE_NAME = "stmupdate";

    /**
     * Holds the read-only handle from openDataBase or openUpdateDataBase. The query methods do not
     * use it; close() releases it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Database version passed to {@link SQLiteOpenHelper}.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context context
     */
    public DataBaseHelper(Context context) {
        // Passes a null cursor factory, so the default cursors are used. The name must match the
        // asset copied by copyDataBase, because the helper opens the file under this name.
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * The onOpen method is called when the database is opened
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        // Turns write-ahead logging off before the default open handling, so that writes such as
        // setSongFinished and getDBVersion go through the rollback journal.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    @SuppressWarnings("deprecation")
    public boolean checkTheDatabase() {
        // Resolves the path the helper itself uses for DB_NAME, so this existence test matches the
        // file that getReadableDatabase opens.
        File databasePath = myContext.getDatabasePath(DB_NAME);
        String myPath = databasePath.getAbsolutePath();
        // Releases both the helper's handle and myDataBase, so no connection stays open on a file
        // that createDataBase may be about to overwrite.
        close();
        // Tests only whether the file exists, not its contents. Any leftover file, even an empty
        // one, counts as present and stops the copy.
        return myPath != null && new File(myPath).exists();
    }

    /**
     * Creates an empty database in the app installation directory, and copies our prepopulated database
     * from our assets folder to the newly created database.
     */
    @SuppressWarnings("deprecation")
    public void createDataBase() throws IOException {
        // Closes open handles before testing for the file, so the copy below writes to a file that
        // no earlier handle still holds.
        close();
        boolean dbExist = checkTheDatabase();
        if (!dbExist) {
            //By calling this method an empty database will be created into the default system path.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // Wraps the IOException in an Error. This is unchecked, so a caller's catch for
                // IOException will not handle a failed copy.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database exist to avoid re-copy the data.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // Tests for the file by trying a read-only open. An SQLiteException, whether the file is
        // missing or unreadable, leaves checkDB null and gives false.
        SQLiteDatabase checkDB = null;
        try {
            String myPath = myContext.getDatabasePath(DB_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // Database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(DB_NAME).getPath();
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream. For example,
        // a 2500-byte asset is written as 1024, 1024 and 452 bytes.
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        // The output stream is flushed before it is closed, and the asset stream is closed last.
        // No handle is left open on either file after the copy.
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the copied file read-only and keeps the handle in myDataBase, outside the helper's own
     * connection.
     */
    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Check if the update database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    @SuppressWarnings("deprecation")
    public boolean checkTheUpdateDatabase() {
        // Unlike checkTheDatabase, this does not call close(); createUpdateDataBase closes the
        // handles itself before calling it.
        File databasePath = myContext.getDatabasePath(DBUPDATE_NAME);
        String myPath = databasePath.getAbsolutePath();
        return myPath != null && new File(myPath).exists();
    }

    /**
     * Creates an empty database in the app installation directory, and copies our prepopulated update database
     * from our assets folder to the newly created database.
     */
    @SuppressWarnings("deprecation")
    public void createUpdateDataBase() throws IOException {
        // Closes existing handles first, as createDataBase does, before testing whether the update
        // file exists.
        close();
        boolean dbExist = checkTheUpdateDatabase();
        if (!dbExist) {
            //By calling this method an empty database will be created into the default system path.
            this.getReadableDatabase();
            try {
                copyUpdateDataBase();
            } catch (IOException e) {
                // A failed update copy also surfaces as an unchecked Error rather than the
                // declared IOException.
                throw new Error("Error copying Update database");
            }
        }
    }

    /**
     * Check if the update database exist to avoid re-copy the data.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkUpdateDataBase() {
        // Uses the same read-only open test as checkDataBase, applied to the update file.
        SQLiteDatabase checkDB = null;
        try {
            String myPath = myContext.getDatabasePath(DBUPDATE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // Database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your update database from your local assets-folder to the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyUpdateDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DBUPDATE_NAME);
        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(DBUPDATE_NAME).getPath();
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        // Uses the same chunked copy loop as copyDataBase, writing to the DBUPDATE_NAME path.
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        // Both streams are closed only after the loop has finished.
        myOutput.close();
        myInput.close();

    }

    /**
     * Stores the handle in the same field as openDataBase, so close() releases whichever of the
     * two was opened last.
     */
    public void openUpdateDataBase() throws SQLException {
        //Open the database
        String myPath = myContext.getDatabasePath(DBUPDATE_NAME).getPath();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Closes the handle from openDataBase or openUpdateDataBase first, then the helper's own
     * connection. The field keeps its reference after closing.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when getReadableDatabase meets a file with no stored version, which happens in
        // createDataBase before the asset overwrites it. It creates no tables.
        sqLiteDatabase.disableWriteAheadLogging();
        // Calls the base class onOpen directly, not the override above, so WAL is turned off only
        // once on this path.
        super.onOpen(sqLiteDatabase);
    }

    /**
     * Left empty, so no schema migration runs when the stored version is lower than
     * DATABASE_VERSION.
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    // Lyrics table name
    private static final String TABLE_LYRICS = "lyrics";

    // Lyrics Table Columns names
    private static final String KEY_ID = "_ID";
    private static final String KEY_SONGID = "SongID";
    private static final String KEY_FIRSTLINE = "FirstLine";
    private static final String KEY_CORRECTANSWER = "CorrectAnswer";

    // Songs table name
    private static final String TABLE_SONGS = "songs";

    // Songs Table Columns names
    private static final String KEY_REFID = "RefID";
    /**
     * The LevelID column name is shared by the songs and playerscore tables. KEY_SONGID is also
     * used for playerscore and lyrics.
     */
    private static final String KEY_LEVELID = "LevelID";
    private static final String KEY_FILENAME = "filename";
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_TITLE = "title";
    private static final String KEY_RELEASEYEAR = "ReleaseYear";

    // Playerscore table name
    private static final String TABLE_PLAYERSCORE = "playerscore";

    // Playerscore Table Columns names
    private static final String KEY_USERID = "UserID";

    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private int answercorrect1;
    private int answercorrect2;
    private int answercorrect3;
    private int answercorrect4;
    /**
     * Scratch value written by the count methods, used as a row index in getLyrics, and holding
     * the version in getDBVersion. It is an instance field, so all callers of one helper share it.
     */
    private int result;

    /**
     * Returns a Song built from the first matching _ID, or the no-argument Song if no row matches.
     * For example, refID 12 and levelID 3 query "RefID=12 and LevelID= 3".
     */
    Song getSongID(int refID, int levelID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Song song = new Song();
        Cursor cursor = db.rawQuery("SELECT _ID FROM " + TABLE_SONGS + " where " + KEY_REFID + "=" + String.valueOf(refID) + " and " + KEY_LEVELID + "= " + String.valueOf(levelID), null);
        if (cursor.moveToFirst()) {
            song = new Song(cursor.getInt(0));
        }
        cursor.close();
        // Closing the helper's database after every query means each method reopens it through
        // getReadableDatabase. Methods therefore share no open handle between calls.
        db.close();
        return song;
    }

    /**
     * Filters on RefID only, so if the same RefID exists on several levels, the first row returned
     * decides the title, artist and filename.
     */
    Song getTheSong(int songID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Song song = new Song();
        String SQL = "SELECT  " + KEY_TITLE + ", " + KEY_ARTIST + ", " + KEY_FILENAME + " FROM " + TABLE_SONGS + " where " + KEY_REFID + "=" + String.valueOf(songID);
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            song = new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        db.close();
        return song;
    }

    /**
     * Matches on user, song and level, and reads LyricsYesNo from column 4.
     */
    PlayerScore getSongFinished(int userNumber, int songnumberRefID, int DifficultyLevel) {
        SQLiteDatabase db = this.getReadableDatabase();
        PlayerScore playerscore = new PlayerScore();
        String SQL = "SELECT " + KEY_ID  + ", "  + KEY_USERID  + ", "  + KEY_SONGID  + ", "  + KEY_LEVELID  + ", LyricsYesNo FROM " + TABLE_PLAYERSCORE + " where " + KEY_USERID + "=" + String.valueOf(userNumber) + "  " + "AND " + KEY_SONGID + "= " + String.valueOf(songnumberRefID) + "  " + "AND " + KEY_LEVELID + "= " + String.valueOf(DifficultyLevel);

        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            playerscore = new PlayerScore(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4));
        } else {
            // When no row matches, this returns an all-zero PlayerScore instead of the no-argument
            // one. Callers can then read zero as "not finished".
            playerscore = new PlayerScore(0, 0, 0, 0, 0);

        }
        cursor.close();
        db.close();
        return playerscore;
    }

    /**
     * Updates the row if it exists, otherwise inserts one. getReadableDatabase normally returns a
     * writable handle, which the UPDATE and INSERT below need.
     */
    PlayerScore setSongFinished(int userNumber, int songnumberRefID, int DifficultyLevel, int songGuessed) {
        SQLiteDatabase db = this.getReadableDatabase();
        PlayerScore playerscore = new PlayerScore();
        String SQL = "SELECT " + KEY_USERID + ", "  + KEY_SONGID + " FROM " + TABLE_PLAYERSCORE + " where " + KEY_USERID + "=" + String.valueOf(userNumber) + "  " + "AND " + KEY_SONGID + "= " + String.valueOf(songnumberRefID) + "  " + "AND " + KEY_LEVELID + "= " + String.valueOf(DifficultyLevel);
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            playerscore = new PlayerScore(cursor.getInt(0), cursor.getInt(1));
            // An existing row always gets LyricsYesNo set to 1, whatever songGuessed is. The
            // returned PlayerScore holds that row's user and song IDs.
            db.execSQL("UPDATE " + TABLE_PLAYERSCORE + " set LyricsYesNo = 1 where " + KEY_USERID + "=" + String.valueOf(userNumber) + "  " + "AND " + KEY_SONGID + "= " + String.valueOf(songnumberRefID) + "  " + "AND " + KEY_LEVELID + "= " + String.valueOf(DifficultyLevel));
        } else {
            // Returning zeros tells the caller that a new row was inserted. That new row stores
            // songGuessed as its LyricsYesNo.
            playerscore = new PlayerScore(0, 0);
            db.execSQL("INSERT INTO " + TABLE_PLAYERSCORE + " (" + KEY_USERID + ", " + KEY_SONGID + ", " + KEY_LEVELID + ", LyricsYesNo) VALUES (" + String.valueOf(userNumber) + "," + String.valueOf(songnumberRefID) + "," + String.valueOf(DifficultyLevel) + "," + String.valueOf(songGuessed) + ")");

        }
        cursor.close();
        db.close();
        return playerscore;
    }

    /**
     * Reads the user's song from the first row the query returns. No order is requested, so with
     * several rows the row chosen is not fixed.
     */
    PlayerScore getPlayerScore(int userID) {
        SQLiteDatabase db = this.getReadableDatabase();
        PlayerScore playerscore = new PlayerScore();
        Cursor cursor = db.query(TABLE_PLAYERSCORE, new String[]{KEY_USERID, KEY_SONGID}, KEY_USERID + "=?", new String[]{String.valueOf(userID)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        if (!cursor.moveToFirst()) {
            cursor.moveToNext();
        }
        // Only this moveToFirst decides the result; the earlier cursor moves leave no lasting
        // position. With no rows, the no-argument PlayerScore is returned.
        if (cursor.moveToFirst()) {
            playerscore = new PlayerScore(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        db.close();
        return playerscore;
    }

    /**
     * Counts the user's playerscore rows that have a nonzero SongID. For example, rows with SongID
     * 5, 9 and 0 give 2.
     */
    public int getAnswerCount(int userID) {
        result = 0;
        SQLiteDatabase db =this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_PLAYERSCORE + " where " + KEY_SONGID + " <> 0 and " + KEY_USERID + "=" + String.valueOf(userID), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Counts only songs whose LevelID is 1 through 8; rows with any other level are left out.
     */
    public int getCountAllSongs() {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_SONGS + " where " + KEY_LEVELID + " in (1,2,3,4,5,6,7,8)", null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Counts songs whose ReleaseYear exactly equals the given year.
     */
    public int getCountSongsByYear(int year) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_SONGS + " where " + KEY_RELEASEYEAR + "=" + String.valueOf(year), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Both bounds are strict, and the lower bound 1000 keeps out zero or small year values. For
     * year 1970, songs from 1001 to 1969 count, but 1970 does not.
     */
    public int getCountSongsOldestYears(int year) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_SONGS + " where " + KEY_RELEASEYEAR + " > 1000 AND " + KEY_RELEASEYEAR + "<" + String.valueOf(year), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Counts finished rows for one level across all users. The level is passed as a bound
     * argument, not concatenated into the SQL.
     */
    public int getCountSongsFinishedByLevel(int levelID) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_PLAYERSCORE + " where " + KEY_SONGID + " <> 0 and " + KEY_LEVELID + "=?", new String[]{String.valueOf(levelID)});
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Skips empty-string years and counts only years strictly above the argument. For example,
     * 1990 counts 1991 onward.
     */
    public int getCountSongsAfterYear(int year) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_SONGS + " where " + KEY_RELEASEYEAR + " <> '' AND  " + KEY_RELEASEYEAR + ">" + String.valueOf(year), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Narrows getAnswerCount to a single level for the given user.
     */
    public int getCountScorePerLevel(int userID, int levelID) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_PLAYERSCORE + " where " + KEY_SONGID + " <> 0 and " + KEY_USERID + "=" + String.valueOf(userID) + " and " + KEY_LEVELID + " =" + String.valueOf(levelID), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Counts only rows where LyricsYesNo is exactly 1, on top of the nonzero SongID, user and
     * level filters.
     */
    public int getCountLyricsPerLevel(int userID, int levelID) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_PLAYERSCORE + " where " + KEY_SONGID + " <> 0 and LyricsYesNo = 1 and " + KEY_USERID + "=" + String.valueOf(userID) + " and " + KEY_LEVELID + " =" + String.valueOf(levelID), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Counts any nonzero LyricsYesNo for the user, across all levels and without the SongID
     * filter.
     */
    public int getLyricsCount(int userID) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(_ID) as amount FROM " + TABLE_PLAYERSCORE + " where LyricsYesNo <> 0 and " + KEY_USERID + "=" + String.valueOf(userID), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Matches on both RefID and LevelID with bound arguments. Only the first row fills the Song;
     * with no match, the no-argument Song is returned.
     */
    Song getaSong(int songID, int levelID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Song song = new Song();
        Cursor cursor = db.query(TABLE_SONGS, new String[] {KEY_TITLE, KEY_ARTIST, KEY_FILENAME}, KEY_REFID + "=? and "+ KEY_LEVELID + "=?", new String[] {String.valueOf(songID), String.valueOf(levelID)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        if (!cursor.moveToFirst()) {
            cursor.moveToNext();
        }
        if (cursor.moveToFirst()) {
            song = new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        db.close();
        return song;
    }

    /**
     * Runs the same query as getaSong and builds the same Song. Which song comes back depends only
     * on the songID and levelID passed in.
     */
    Song getRandomSong(int songID, int levelID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Song song = new Song();
        Cursor cursor = db.query(TABLE_SONGS, new String[] {KEY_TITLE, KEY_ARTIST, KEY_FILENAME}, KEY_REFID + "=? and "+ KEY_LEVELID + "=?", new String[] {String.valueOf(songID), String.valueOf(levelID)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        if (!cursor.moveToFirst()) {
            cursor.moveToNext();
        }
        if (cursor.moveToFirst()) {
            song = new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        db.close();
        return song;
    }

    /**
     * Collects the lyric rows for one song, in the order the query returns them.
     */
    Lyrics getLyrics(int songID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Lyrics lyrics = new Lyrics();
        Cursor cursor = db.query(TABLE_LYRICS, new String[] {KEY_ID, KEY_SONGID,KEY_FIRSTLINE, KEY_CORRECTANSWER}, KEY_SONGID + "=?", new String[] {String.valueOf(songID)}, null, null, null, null);

        // Rows fill the five-slot arrays from index 0, with result as the counter. Only the first
        // four slots reach the Lyrics constructor.
        String[] lyricsArray = new String[5];
        int [] correctLine = new int[5];
        result = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Column 2 is FirstLine and column 3 is CorrectAnswer, following the order of
                    // the columns passed to query.
                    lyricsArray[result] = cursor.getString(2);
                    correctLine[result] = cursor.getInt(3);
                    result++;
                } while (cursor.moveToNext());
            }
        } else {
            // When fewer than four rows come back, the unfilled slots keep Java's defaults, null
            // and 0. For example, three rows leave slot 3 as null with flag 0.
            lyricsArray[0] = "";
            lyricsArray[1] = "";
            lyricsArray[2] = "";
            lyricsArray[3] = "";
            correctLine[0] = 0;
            correctLine[1] = 0;
            correctLine[2] = 0;
            correctLine[3] = 0;
        }
        lyrics = new Lyrics(lyricsArray[0], lyricsArray[1], lyricsArray[2], lyricsArray[3],correctLine[0], correctLine[1], correctLine[2], correctLine[3]);
        cursor.close();
        db.close();
        return lyrics;
    }

    /**
     * Returns the highest stored DbVersionNr. If the dbversion table is absent, it creates the
     * table, seeds it with DBVersion and returns 1.
     */
    public int getDBVersion(int DBVersion) {
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery("SELECT  name FROM sqlite_master WHERE type='table' AND name='dbversion'", null);
        if (cursor.moveToFirst()) {
            // The value read from the name column is replaced in both branches below, so only
            // cursor2 or the fallback of 0 decides the result.
            result = cursor.getInt(0);
            final Cursor cursor2 = db.rawQuery("SELECT  DbVersionNr as amount FROM dbversion order by DbVersionNr desc LIMIT 1", null);
            if (cursor2.moveToFirst()) {
                result = cursor2.getInt(0);
            } else {
                result = 0;
            }
            cursor2.close();
        } else {
            // For example, a first call with 3 creates the table, stores 3 and returns 1; the next
            // call returns 3.
            db.execSQL("CREATE TABLE dbversion(_ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, DbVersionNr INTEGER); ");
            db.execSQL("INSERT INTO dbversion (DbVersionNr) VALUES (" + String.valueOf(DBVersion) + ")");
            result = 1;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns the highest RefID among songs on the given level. For example, RefIDs 1 to 40 on
     * level 2 give 40.
     */
    public int GetMaxRefID(int levelID){
        result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT max(RefID) as amount FROM songs where LevelID=" + String.valueOf(levelID), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return result;
    }
}
