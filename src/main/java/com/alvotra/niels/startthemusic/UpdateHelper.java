package com.alvotra.niels.startthemusic;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper over a prebuilt database file named "stm", which is copied from the assets folder.
 * onCreate and onUpgrade do nothing, so every table comes only from that copied file.
 */
public class UpdateHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	private static String DB_NAME = "stm";

	private static final String TABLE_SONGS = "songs";
	private static final String TABLE_LYRICS = "lyrics";
	private static final String TABLE_PLAYERSCORE = "playerscore";

	private static final String KEY_FILENAME = "filename";
	private static final String KEY_TITLE = "title";
	private static final String KEY_ARTIST = "artist";
	private static final String KEY_CORRECTANSWER = "CorrectAnswer";
	private static final String KEY_FIRSTLINE = "FirstLine";
	private static final String KEY_ID = "_ID";
	private static final String KEY_LEVELID = "LevelID";
	private static final String KEY_REFID = "RefID";
	private static final String KEY_SONGID = "SongID";
	private static final String KEY_USERID = "UserID";
	private static final String KEY_RELEASEYEAR = "ReleaseYear";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	public UpdateHelper(Context context) {
		// While DATABASE_VERSION stays 1, onUpgrade is never called for the copied file.
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}

	/**
	 * Tests only that a file exists at the path. Any file there, even one without the copied
	 * tables, counts as present, and createDataBase then skips the copy.
	 */
	public boolean checkTheDatabase() {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		return dbFile.exists();
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// Closes myDataBase and the helper's own handle before the file is checked and possibly
		// replaced, so no open connection is left on the old file.
		this.close();
		boolean dbExist = checkTheDatabase();
		if (!dbExist) {

			// Lets the helper create the databases directory and a file at the target path.
			// FileOutputStream in copyDataBase cannot create missing directories. The connection is
			// closed again, so none is left on the file that the copy overwrites.
			this.getReadableDatabase();
			this.close();

			try {

				copyDataBase();

			} catch (IOException e) {

				// Rethrows as an unchecked Error, so callers that catch IOException do not catch a
				// failed copy.
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = myContext.getDatabasePath(DB_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = myContext.getDatabasePath(DB_NAME).getPath();

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop. Each pass writes up to
		// 1024 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		// This read-only handle is separate from the one getReadableDatabase keeps. close()
		// releases both.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		// myDataBase stays null until openDataBase has run.
		if (myDataBase != null)
			myDataBase.close();

		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Shared scratch field. Every count method resets it to 0 before querying, and getLyrics uses
	 * it as the row index.
	 */
	private int count;

	// To retrieve the song ID with the given song RefID
	// and the given LevelID
	Song getSongID(int RefID, int LevelID) {
		SQLiteDatabase db = this.getReadableDatabase();

		Song theSong = new Song();

		String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_SONGS
				+ " where " + KEY_REFID + "=" + String.valueOf(RefID)
				+ " and " + KEY_LEVELID + "= " + String.valueOf(LevelID);

		Cursor c = db.rawQuery(selectQuery, null);

		// To retrieve the result and put in in a class
		if (c.moveToFirst()) {
			// The Song carries only the row's _ID. With no match, the no-argument Song is
			// returned.
			theSong = new Song(c.getInt(0));
		}
		c.close();
		// Every query method closes the helper's database when done, so the next call reopens it
		// through getReadableDatabase.
		db.close();

		return theSong;
	}

	Song getTheSong(int RefID) {
		SQLiteDatabase db = this.getReadableDatabase();

		Song theSong = new Song();

		String selectQuery = "SELECT  " + KEY_TITLE + ", " + KEY_ARTIST
				+ ", " + KEY_FILENAME + " FROM " + TABLE_SONGS + " where "
				+ KEY_REFID + "=" + String.valueOf(RefID);

		Cursor c = db.rawQuery(selectQuery, null);

		// To retrieve the result and put in in a class
		if (c.moveToFirst()) {
			theSong = new Song(c.getString(0), c.getString(1), c.getString(2));
		}

		c.close();
		db.close();

		return theSong;
	}

	// To retrieve the "SongID" and "LevelID" (int)
	// and given the "UserID" to check which song the player has
	// answered
	PlayerScore getSongFinished(int UserID, int SongID, int LevelID) {
		SQLiteDatabase db = this.getReadableDatabase();

		PlayerScore getSongs = new PlayerScore();

		String selectQuery = "SELECT " + KEY_ID + ", " + KEY_USERID + ", "
				+ KEY_SONGID + ", " + KEY_LEVELID + ", LyricsYesNo" + " FROM "
				+ TABLE_PLAYERSCORE + " where " + KEY_USERID + "="
				+ String.valueOf(UserID) + "  AND " + KEY_SONGID + "= "
				+ String.valueOf(SongID) + "  AND " + KEY_LEVELID + "= "
				+ String.valueOf(LevelID);

		Cursor c = db.rawQuery(selectQuery, null);

		// To retrieve the result and put in in a class
		if (c.moveToFirst()) {
			getSongs = new PlayerScore(c.getInt(0), c.getInt(1), c.getInt(2),
					c.getInt(3), c.getInt(4));
		} else
			getSongs = new PlayerScore(0, 0, 0, 0, 0);

		c.close();
		db.close();

		return getSongs;
	}

	PlayerScore setSongFinished(int UserID, int SongID, int LevelID,
			int LyricsYesNo) {
		// Writes go through this handle. getReadableDatabase gives a writable database unless
		// opening it for writing fails.
		SQLiteDatabase db = this.getReadableDatabase();

		PlayerScore setSong = new PlayerScore();

		String selectQuery = "SELECT " + KEY_USERID + ", " + KEY_SONGID + " FROM "
				+ TABLE_PLAYERSCORE + " where " + KEY_USERID + "="
				+ String.valueOf(UserID) + "  AND " + KEY_SONGID + "= "
				+ String.valueOf(SongID) + "  AND " + KEY_LEVELID + "= "
				+ String.valueOf(LevelID);

		Cursor c = db.rawQuery(selectQuery, null);

		// To retrieve the result and put in in a class
		if (c.moveToFirst()) {
			// Returns the UserID and SongID of the row that already existed, or (0, 0) when a new
			// row was inserted, so the caller can tell which case happened. An existing row is
			// always set to LyricsYesNo = 1, whatever argument was passed.
			setSong = new PlayerScore(c.getInt(0), c.getInt(1));

			// If A record already exist then UPDATE
			db.execSQL("UPDATE playerscore set LyricsYesNo = 1 where UserID="
					+ String.valueOf(UserID) + "  AND SongID= "
					+ String.valueOf(SongID) + "  AND LevelID= "
					+ String.valueOf(LevelID));
		} else
		// This means the record doesn't exist
		{
			setSong = new PlayerScore(0, 0);

			// If A record doesn't exist yet then INSERT
			db.execSQL("INSERT INTO playerscore (UserID, SongID, LevelID, LyricsYesNo) VALUES ("
					+ String.valueOf(UserID)
					+ ","
					+ String.valueOf(SongID)
					+ ","
					+ String.valueOf(LevelID)
					+ ","
					+ String.valueOf(LyricsYesNo) + ")");
		}

		c.close();
		db.close();

		return setSong;
	}

	// To retrieve the "UserID" and "SongID"
	// and given the "UserID"
	PlayerScore getPlayerScore(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		PlayerScore getScore = new PlayerScore();

		String[] columns = { KEY_USERID, KEY_SONGID };
		String selectQuery2 = KEY_USERID + "=?";

		cursor = db.query(TABLE_PLAYERSCORE, columns, selectQuery2,
				new String[] { String.valueOf(id) }, null, null, null, null);

		// So that it will fill the cursor correctly on first use
		if (cursor != null)
			cursor.moveToFirst();
		if (!cursor.moveToFirst())
			cursor.moveToNext();

		// To retrieve the result and put in in a class
		if (cursor.moveToFirst()) {
			getScore = new PlayerScore(cursor.getInt(0), cursor.getInt(1));
		}

		cursor.close();
		db.close();

		return getScore;
	}

	// To retrieve the amount (int) of the number of songs answered
	// and given the UserID
	public int getAnswerCount(int UserID) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		// Rows with SongID 0 are left out of the count.
		String sql = "SELECT count(_ID) as amount FROM playerscore where SongID <> 0 and UserID="
				+ String.valueOf(UserID);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of all songs in levels 1 to 8
	public int getCountAllSongs() {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		// Songs with a LevelID outside 1 to 8 are not counted.
		String sql = "SELECT count(_ID) as amount FROM songs where LevelID in (1,2,3,4,5,6,7,8)";
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the songs released in the given year
	public int getCountSongsByYear(int year) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		String sql = "SELECT count(_ID) as amount FROM songs where ReleaseYear="
				+ String.valueOf(year);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the oldest songs (before the year)
	public int getCountSongsOldestYears(int year) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		// There is no '' check here. A text value never sorts below a number, so '' years already
		// fail the < test.
		String sql = "SELECT count(_ID) as amount FROM songs where ReleaseYear<"
				+ String.valueOf(year);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the songs finished
	// in the given level
	public int getCountSongsFinishedByLevel(int level) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		String sql = "SELECT count(_ID) as amount FROM playerscore where SongID <> 0 and LevelID=?";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(level) });

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the songs released after the given year
	public int getCountSongsAfterYear(int year) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		// SQLite orders text after numbers, so a ReleaseYear stored as '' would pass the > test.
		// Excluding '' keeps those rows out.
		String sql = "SELECT count(_ID) as amount FROM songs where ReleaseYear <> '' AND  ReleaseYear>"
				+ String.valueOf(year);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the number of songs answered
	// and given the UserID and the LevelID
	public int getCountScorePerLevel(int id, int level) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		String sql = "SELECT count(_ID) as amount FROM playerscore where SongID <> 0 and UserID="
				+ String.valueOf(id) + " and LevelID =" + String.valueOf(level);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the number of lyrics retrieved
	// and given the UserID and the LevelID
	public int getCountLyricsPerLevel(int id, int level) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		String sql = "SELECT count(_ID) as amount FROM playerscore where SongID <> 0 and LyricsYesNo = 1 and UserID="
				+ String.valueOf(id) + " and LevelID =" + String.valueOf(level);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the amount (int) of the number of lyrics retrieved
	// and given the UserID
	public int getLyricsCount(int UserID) {
		count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		String sql = "SELECT count(_ID) as amount FROM playerscore where LyricsYesNo <> 0 and UserID="
				+ String.valueOf(UserID);
		cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	// To retrieve the Full Song class (title, artist, file_name) from the db
	// and given the song RefID and LevelID
	Song getaSong(int id, int LevelID) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		Song getSong = new Song();

		String[] columns = { KEY_TITLE, KEY_ARTIST, KEY_FILENAME };
		String selectQuery2 = KEY_REFID + "=? and " + KEY_LEVELID + "=?";

		cursor = db.query(TABLE_SONGS, columns, selectQuery2, new String[] {
				String.valueOf(id), String.valueOf(LevelID) }, null, null,
				null, null);

		// So that it will fill the cursor correctly on first use
		if (cursor != null)
			cursor.moveToFirst();
		if (!cursor.moveToFirst())
			cursor.moveToNext();

		// To retrieve the result and put in in a class
		if (cursor.moveToFirst()) {
			getSong = new Song(cursor.getString(0), cursor.getString(1),
					cursor.getString(2));
		}

		cursor.close();
		db.close();

		return getSong;
	}

	// To retrieve the Full Song class (title, artist, file_name) from the db
	// and given the song ID
	Song getRandomSong(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		Song getSong = new Song();

		String[] columns = { KEY_TITLE, KEY_ARTIST, KEY_FILENAME };
		String selectQuery3 = KEY_ID + "=?";

		// Matches on the row's _ID, not on RefID as getaSong does.
		cursor = db.query(TABLE_SONGS, columns, selectQuery3, new String[] { String
				.valueOf(id) }, null, null, null, null);

		// So that it will fill the cursor correctly on first use
		if (cursor != null)
			cursor.moveToFirst();
		if (cursor.moveToFirst())
			Log.d("Yes   ", "true");
		else
			cursor.moveToNext();

		// To retrieve the result and put in in a class
		if (cursor.moveToFirst()) {
			getSong = new Song(cursor.getString(0), cursor.getString(1),
					cursor.getString(2));
		}

		cursor.close();
		db.close();

		return getSong;
	}

	// To retrieve the Lyrics class (FirstLine, CorrectArrangement) from the db
	// and given the song ID
	Lyrics getLyrics(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		Lyrics getLyrics = new Lyrics();

		String[] columns = { KEY_ID, KEY_SONGID, KEY_FIRSTLINE,
				KEY_CORRECTANSWER };
		String selectQuery4 = KEY_SONGID + "=?";

		cursor = db.query(TABLE_LYRICS, columns, selectQuery4,
				new String[] { String.valueOf(id) }, null, null, null, null);

		// Each row fills one slot in query order. Only slots 0 to 3 are passed to Lyrics, and slot
		// 4 is filled but never read. With fewer than four rows, the unfilled FirstLine entries
		// stay null and the CorrectArrangement entries stay 0.
		String[] FirstLine = new String[5];
		int[] CorrectArrangement = new int[5];

		count = 0;

		// To retrieve the result and put in in a class
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {

					// Column 2 is FirstLine and column 3 is CorrectAnswer, following the order of
					// the columns array. Columns 0 and 1 are fetched but not read.
					FirstLine[count] = cursor.getString(2);
					CorrectArrangement[count] = cursor.getInt(3);
					count++;
				} while (cursor.moveToNext());
			}
		} else {
			FirstLine[0] = "";
			FirstLine[1] = "";
			FirstLine[2] = "";
			FirstLine[3] = "";
			CorrectArrangement[0] = 0;
			CorrectArrangement[1] = 0;
			CorrectArrangement[2] = 0;
			CorrectArrangement[3] = 0;
		}

		getLyrics = new Lyrics(FirstLine[0], FirstLine[1], FirstLine[2],
				FirstLine[3], CorrectArrangement[0], CorrectArrangement[1],
				CorrectArrangement[2], CorrectArrangement[3]);

		cursor.close();
		db.close();

		return getLyrics;
	}
}
