/*
 * Runs one round of a song-recognition quiz. onCreate reads the level and song number from the
 * launching intent and queries the database for the level's song count, the played song and five
 * other songs. It labels six answer buttons, and one of them, chosen at random, names the played
 * song. The song's audio is loaded from a raw resource and started through StartSong, while a
 * handler-posted runnable keeps a seconds label and a progress bar in step with the player.
 * Pressing an answer compares that button's slot with the winning slot and shows a non-cancelable
 * dialog; its OK button moves on to GameLyricsActivity after a correct answer or back to
 * SongSelectActivity after a wrong one. Every exit stops the player and finishes the screen, and
 * onDestroy releases the player.
 */
package com.alvotra.niels.startthemusic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class GameSongActivity extends Activity {

	private int CorrectAnswerNr;
	/**
	 * Slot 1 to 6 of the answer button that shows the played song; each click handler compares its
	 * own fixed slot number with this value.
	 */
	private int RandomNumberCorrectAnswer;
	/**
	 * Song numbers shown on the six buttons. Java starts them at 0, which the selection loops
	 * treat as not yet chosen, so the first pass through each loop always draws a number.
	 */
	private int RandomNumber1;
	private int RandomNumber2;
	private int RandomNumber3;
	private int RandomNumber4;
	private int RandomNumber5;
	private int RandomNumber6;
	private int LyricsYesNo;
	private String AnswerText1;
	private String AnswerText2;
	private String AnswerText3;
	private String AnswerText4;
	private String AnswerText5;
	private String AnswerText6;
	private int TotalAmountOfSongs;
	private int soundId;
	private String AudioFile;
	public int SongNr;
	public int Level;
	public String ButtonText;
	/**
	 * Both arrays are indexed directly by Level, 1 through 8. Index 0 is never filled, so a
	 * missing Level extra (default 0) gives a null title and a song count of 0.
	 */
	public String [] LevelText = new String[9];
	private int [] CountSongsByYearlevel = new int[9];
	public TextView startTimeField;
	private ProgressBar SongProgressBar;
	/**
	 * Static, so every instance shares it. onCreate resets it to 0 so that the progress bar
	 * maximum is set on the first StartSong of each new screen.
	 */
	public static int oneTimeOnly = 0;
	/**
	 * Playback position and duration in milliseconds, read from the player; forward and rewind
	 * test against these values.
	 */
	private double startTime = 0;
	private double finalTime = 0;
	private Handler myHandler = new Handler();
	private MediaPlayer mediaPlayer;
	/**
	 * Step sizes in milliseconds used by forward and rewind.
	 */
	private int forwardTime = 2000;
	private int backwardTime = 2000;
	private ImageButton playButton;
	private ImageButton pauseButton;
	/**
	 * Database id of the played song, passed on as the songId extra to whichever screen follows.
	 */
	private int songId;

	/**
	 * The activity as a Context, used to build the result dialogs.
	 */
	final Context context = this;

	/**
	 * Wall-clock time at which onCreate posts timerRunnable; the runnable measures elapsed time
	 * from this value.
	 */
	long timerStartTime = 0;
	Handler timerHandler = new Handler();
	/**
	 * Reposts itself every 500 ms until onDestroy removes it.
	 */
	Runnable timerRunnable = new Runnable() {

		@Override
		public void run() {
			// Elapsed milliseconds are split into whole minutes and leftover seconds, e.g. 125,300
			// ms gives 125 s, then 2 min and 5 s.
			long millis = System.currentTimeMillis() - timerStartTime;
			int seconds = (int) (millis / 1000);
			int minutes = seconds / 60;
			seconds = seconds % 60;
			timerHandler.postDelayed(this, 500);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; requesting it after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gamesong);
		// Resets the shared flag so StartSong sets the bar maximum for this screen, even if an
		// earlier screen already set the flag to 1.
		GameSongActivity.oneTimeOnly = 0;
		Random rand = new Random();

		// Media Player
		startTimeField = (TextView) findViewById(R.id.textViewOnProgressBar);
		SongProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		playButton = (ImageButton) findViewById(R.id.imageButton1);
		pauseButton = (ImageButton) findViewById(R.id.imageButton2);
		
		//Button animation 
		final Animation animScale = AnimationUtils.loadAnimation(this, R.anim.anim_scale);

		SongProgressBar.setClickable(false);
		// Pause starts disabled; StartSong enables it once playback begins.
		pauseButton.setEnabled(false);

		DataBaseHelper myDbHelper = new DataBaseHelper(this);

		// createDataBase must run before openDataBase. An IOException is turned into an Error that
		// propagates out of onCreate.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database, GameSongActivity");
		}

		// An SQLException is rethrown unchanged, so it also propagates out of onCreate.
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Find the text views and buttons; the parameters come from the
		// previous page
		final TextView LevelTitleTextView = (TextView) findViewById(R.id.txtSongSelectTitle);
		final TextView SongNumberTextView = (TextView) findViewById(R.id.txtSongNumber);
		final Button btnBack = (Button) findViewById(R.id.btnBack);
		final Button answer1 = (Button) findViewById(R.id.answer1);
		final Button answer2 = (Button) findViewById(R.id.answer2);
		final Button answer3 = (Button) findViewById(R.id.answer3);
		final Button answer4 = (Button) findViewById(R.id.answer4);
		final Button answer5 = (Button) findViewById(R.id.answer5);
		final Button answer6 = (Button) findViewById(R.id.answer6);

		// Level and SongNr default to 0 when the extras are absent. Level picks the array entries
		// below, and SongNr picks the played song.
		Intent intent = getIntent();
		Level = intent.getIntExtra("Level", 0);
		SongNr = intent.getIntExtra("SongNr", 0);
		ButtonText = intent.getStringExtra("ButtonText");
	
		//Get the Level texts
		LevelText[1] = getString(R.string.LevelText1Text);
		LevelText[2] = getString(R.string.LevelText2Text);
		LevelText[3] = getString(R.string.LevelText3Text);
		LevelText[4] = getString(R.string.LevelText4Text);
		LevelText[5] = getString(R.string.LevelText5Text);
		LevelText[6] = getString(R.string.LevelText6Text);
		LevelText[7] = getString(R.string.LevelText7Text);
		LevelText[8] = getString(R.string.LevelText8Text);

		// Count the songs per level
		CountSongsByYearlevel[1] = myDbHelper.getCountSongsOldestYears(1970);
		CountSongsByYearlevel[2] = myDbHelper.getCountSongsByYear(1970)
				+ myDbHelper.getCountSongsByYear(1971)
				+ myDbHelper.getCountSongsByYear(1972)
				+ myDbHelper.getCountSongsByYear(1973)
				+ myDbHelper.getCountSongsByYear(1974)
				+ myDbHelper.getCountSongsByYear(1975)
				+ myDbHelper.getCountSongsByYear(1976)
				+ myDbHelper.getCountSongsByYear(1977)
				+ myDbHelper.getCountSongsByYear(1978)
				+ myDbHelper.getCountSongsByYear(1979);
		CountSongsByYearlevel[3] = myDbHelper.getCountSongsByYear(1980)
				+ myDbHelper.getCountSongsByYear(1981)
				+ myDbHelper.getCountSongsByYear(1982)
				+ myDbHelper.getCountSongsByYear(1983)
				+ myDbHelper.getCountSongsByYear(1984)
				+ myDbHelper.getCountSongsByYear(1985)
				+ myDbHelper.getCountSongsByYear(1986)
				+ myDbHelper.getCountSongsByYear(1987)
				+ myDbHelper.getCountSongsByYear(1988)
				+ myDbHelper.getCountSongsByYear(1989);
		CountSongsByYearlevel[4] = myDbHelper.getCountSongsByYear(1990)
				+ myDbHelper.getCountSongsByYear(1991)
				+ myDbHelper.getCountSongsByYear(1992)
				+ myDbHelper.getCountSongsByYear(1993)
				+ myDbHelper.getCountSongsByYear(1994)
				+ myDbHelper.getCountSongsByYear(1995)
				+ myDbHelper.getCountSongsByYear(1996)
				+ myDbHelper.getCountSongsByYear(1997)
				+ myDbHelper.getCountSongsByYear(1998)
				+ myDbHelper.getCountSongsByYear(1999);
		CountSongsByYearlevel[5] = myDbHelper.getCountSongsByYear(2000)
				+ myDbHelper.getCountSongsByYear(2001)
				+ myDbHelper.getCountSongsByYear(2002)
				+ myDbHelper.getCountSongsByYear(2003)
				+ myDbHelper.getCountSongsByYear(2004)
				+ myDbHelper.getCountSongsByYear(2005)
				+ myDbHelper.getCountSongsByYear(2006)
				+ myDbHelper.getCountSongsByYear(2007)
				+ myDbHelper.getCountSongsByYear(2008)
				+ myDbHelper.getCountSongsByYear(2009)
				+ myDbHelper.getCountSongsByYear(2010);
		CountSongsByYearlevel[6] = myDbHelper.getCountSongsByYear(2011)
				+ myDbHelper.getCountSongsByYear(2012)
				+ myDbHelper.getCountSongsByYear(2013)
				+ myDbHelper.getCountSongsByYear(2014)
				+ myDbHelper.getCountSongsByYear(2015)
				+ myDbHelper.getCountSongsByYear(2016)
				+ myDbHelper.getCountSongsByYear(2017)
				+ myDbHelper.getCountSongsByYear(2018);
		CountSongsByYearlevel[7] = myDbHelper.getCountSongsByYear(7);
		CountSongsByYearlevel[8] = myDbHelper.getCountSongsByYear(8);

		// Set the title and amount of songs.
		TotalAmountOfSongs = CountSongsByYearlevel[Level];
		LevelTitleTextView.setText(LevelText[Level]);
		SongNumberTextView.setText(String.valueOf(SongNr));

		// Retrieve the song id
		Song song = myDbHelper.getSongID(SongNr, Level);
		songId = song.getId();

		// Random generator
		// Note: the result of % can be negative, so negative numbers are
		// made positive below.
		
		Song ARandomSong1 = new Song();
		Song ARandomSong2 = new Song();
		Song ARandomSong3 = new Song();
		Song ARandomSong4 = new Song();
		Song ARandomSong5 = new Song();
		Song ARandomSong6 = new Song();
		
		// nextInt() % 7 lies in -6..6, so adding 1 gives -5..7. Negating negatives, mapping 7 to 6
		// and mapping 0 to 1 leaves a slot from 1 to 6. Example: a draw of -13 gives -13 % 7 = -6,
		// plus 1 is -5, which becomes 5.
		RandomNumberCorrectAnswer = rand.nextInt() % 7 + 1;

		if (RandomNumberCorrectAnswer < 0) {
			RandomNumberCorrectAnswer = RandomNumberCorrectAnswer * -1;
		}
		if (RandomNumberCorrectAnswer == 7) {
			RandomNumberCorrectAnswer = 6;
		}
		if (RandomNumberCorrectAnswer == 0) {
			RandomNumberCorrectAnswer = 1;
		}

			// Question answer 1
		if (RandomNumberCorrectAnswer != 1) {
			while (RandomNumber1 == 0 || RandomNumber1 == SongNr
					|| RandomNumber1 == RandomNumber2
					|| RandomNumber1 == RandomNumber3 ||
					RandomNumber1 ==RandomNumber4 || RandomNumber1 == RandomNumber5)  {
			
				// The same % plus 1 plus negation gives 0..TotalAmountOfSongs, and the loop
				// rejects 0. With 40 songs, a draw of -81 gives -1 + 1 = 0 and is drawn again,
				// while -79 gives -38 and becomes 38. The loops end only if the level has at least
				// five numbers besides SongNr, and a count of 0 makes % throw ArithmeticException.
				RandomNumber1 = rand.nextInt() % TotalAmountOfSongs + 1;
				if (RandomNumber1 < 0) {
					RandomNumber1 = RandomNumber1 * -1;
				}
			}
			ARandomSong1 = myDbHelper.getaSong(RandomNumber1, Level);
		} else {
			// The winning slot shows the played song itself, so later slots that reject SongNr
			// also reject this number.
			RandomNumber1 = SongNr;
			ARandomSong1 = myDbHelper.getaSong(RandomNumber1, Level);
		}

		// Question answer 2
		if (RandomNumberCorrectAnswer != 2) {
			// Slot 1's number is already final here, so slot 2 cannot repeat it.
			while (RandomNumber2 == 0 
					|| RandomNumber2 == SongNr 
					|| RandomNumber2 == RandomNumber1
					|| RandomNumber2 == RandomNumber3 || 
					RandomNumber2 ==RandomNumber4 || RandomNumber2 ==RandomNumber5)  {
				RandomNumber2 = rand.nextInt() % TotalAmountOfSongs + 1;
				if (RandomNumber2 < 0) {
					RandomNumber2 = RandomNumber2 * -1;
				}
			}
			ARandomSong2 = myDbHelper.getaSong(RandomNumber2, Level);
		} else {
			RandomNumber2 = SongNr;
			ARandomSong2 = myDbHelper.getaSong(RandomNumber2, Level);
		}

		// Question answer 3 number
		if (RandomNumberCorrectAnswer != 3) {
			while (RandomNumber3 == 0 || RandomNumber3 == SongNr
					|| RandomNumber3 == RandomNumber1
					|| RandomNumber3 == RandomNumber2 ||
					RandomNumber3 ==RandomNumber4 || RandomNumber3 ==RandomNumber5) {
				RandomNumber3 = rand.nextInt() % TotalAmountOfSongs + 1;

				if (RandomNumber3 < 0) {
					RandomNumber3 = RandomNumber3 * -1;
				}
			}
			ARandomSong3 = myDbHelper.getaSong(RandomNumber3, Level);
		} else {
			RandomNumber3 = SongNr;
			ARandomSong3 = myDbHelper.getaSong(RandomNumber3, Level);
		}

		// Question answer 4 number
		if (RandomNumberCorrectAnswer != 4) {
			while (RandomNumber4 == 0 || RandomNumber4 == SongNr
					|| RandomNumber4 == RandomNumber1
					|| RandomNumber4 == RandomNumber2
					|| RandomNumber4 == RandomNumber3 ||
					RandomNumber4 ==RandomNumber5) {
				RandomNumber4 = rand.nextInt() % TotalAmountOfSongs + 1;

				if (RandomNumber4 < 0) {
					RandomNumber4 = RandomNumber4 * -1;
				}
			}
			ARandomSong4 = myDbHelper.getaSong(RandomNumber4, Level);
		} else {
			RandomNumber4 = SongNr;
			ARandomSong4 = myDbHelper.getaSong(RandomNumber4, Level);
		}

		// Question answer 5 number
		if (RandomNumberCorrectAnswer != 5) {
			while (RandomNumber5 == 0 || RandomNumber5 == SongNr
					|| RandomNumber5 == RandomNumber1
					|| RandomNumber5 == RandomNumber2
					|| RandomNumber5 == RandomNumber3
					|| RandomNumber5 == RandomNumber4) {
				RandomNumber5 = rand.nextInt() % TotalAmountOfSongs + 1;

				if (RandomNumber5 < 0) {
					RandomNumber5 = RandomNumber5 * -1;
				}
			}
			ARandomSong5 = myDbHelper.getaSong(RandomNumber5, Level);
		} else {
			RandomNumber5 = SongNr;
			ARandomSong5 = myDbHelper.getaSong(RandomNumber5, Level);
		}

		// Question answer 6 number
		if (RandomNumberCorrectAnswer != 6) {
			// Slot 6 is drawn last, so all five earlier numbers are already final when it is
			// compared against them.
			while (RandomNumber6 == 0 || RandomNumber6 == SongNr
					|| RandomNumber6 == RandomNumber1
					|| RandomNumber6 == RandomNumber2
					|| RandomNumber6 == RandomNumber3
					|| RandomNumber6 == RandomNumber4 ||
					RandomNumber6 ==RandomNumber5) {
				RandomNumber6 = rand.nextInt() % TotalAmountOfSongs + 1;

				if (RandomNumber6 < 0) {
					RandomNumber6 = RandomNumber6 * -1;
				}
			}
			ARandomSong6 = myDbHelper.getaSong(RandomNumber6, Level);
		} else {
			RandomNumber6 = SongNr;
			ARandomSong6 = myDbHelper.getaSong(RandomNumber6, Level);
		}

		// Show the buttons
		AnswerText1 = " " + ARandomSong1.getArtist() + " " + "\n" + " "
				+ ARandomSong1.getTitle() + " ";
		AnswerText2 = " " + ARandomSong2.getArtist() + " " + "\n" + " "
				+ ARandomSong2.getTitle() + " ";
		AnswerText3 = " " + ARandomSong3.getArtist() + " " + "\n" + " "
				+ ARandomSong3.getTitle() + " ";
		AnswerText4 = " " + ARandomSong4.getArtist() + " " + "\n" + " "
				+ ARandomSong4.getTitle() + " ";
		AnswerText5 = " " + ARandomSong5.getArtist() + " " + "\n" + " "
				+ ARandomSong5.getTitle() + " ";
		AnswerText6 = " " + ARandomSong6.getArtist() + " " + "\n" + " "
				+ ARandomSong6.getTitle() + " ";
		
		answer1.setText(AnswerText1);
		answer2.setText(AnswerText2);
		answer3.setText(AnswerText3);
		answer4.setText(AnswerText4);
		answer5.setText(AnswerText5);
		answer6.setText(AnswerText6);

		// Create the media player
		AudioFile = myDbHelper.getaSong(SongNr, Level).getFilename(SongNr);
		AudioFile = AudioFile.replace(".mp3", "");
		soundId = this.getResources().getIdentifier(AudioFile, "raw",
				this.getPackageName());
		// MediaPlayer.create also prepares the player, so StartSong can call start() directly.
		mediaPlayer = MediaPlayer.create(this, soundId);
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.d("error", "Error on MediaPlayer");
				Log.d("Error = ", String.format("Error(%s%s)", what, extra));
				// Returning false reports the error as unhandled to the player.
				return false;
			}
		});

		// The back button
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The player is stopped before leaving. finish() only schedules destruction, so
				// the reset() after it still acts on a live player, which onDestroy later
				// releases.
				mediaPlayer.pause();
				Intent menuIntent;
				menuIntent = new Intent(GameSongActivity.this,
						SongSelectActivity.class);
				menuIntent.putExtra("PreviousPage", 1);
				menuIntent.putExtra("Level", Level);
				menuIntent.putExtra("SongNr", SongNr);
				menuIntent.putExtra("LyricsYesNo", 0);
				mediaPlayer.stop();
				startActivity(menuIntent);
				finish();
				mediaPlayer.reset();
			}
		});

		// Click on the answers
		answer1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Each answer button plays the scale animation and compares its slot with the
				// winning slot; exactly one of the six can match.
				v.startAnimation( animScale );
				
				if (RandomNumberCorrectAnswer == 1) {
					ShowPopupYes();
				} else {
					ShowPopupNo();
				}
			}
		});

		// Click on the answers
		answer2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				v.startAnimation( animScale );
				
				if (RandomNumberCorrectAnswer == 2) {
					ShowPopupYes();
				} else {
					ShowPopupNo();
				}
			}
		});

		// Click on the answers
		answer3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				v.startAnimation( animScale );
				
				if (RandomNumberCorrectAnswer == 3) {
					ShowPopupYes();
				} else {
					ShowPopupNo();
				}
			}
		});

		// Click on the answers
		answer4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				v.startAnimation( animScale );
				
				if (RandomNumberCorrectAnswer == 4) {
					ShowPopupYes();
				} else {
					ShowPopupNo();
				}
			}
		});

		// Click on the answers
		answer5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				v.startAnimation( animScale );
				
				if (RandomNumberCorrectAnswer == 5) {
					ShowPopupYes();
				} else {
					ShowPopupNo();
				}
			}
		});

		// Click on the answers
		answer6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				v.startAnimation( animScale );
				
				if (RandomNumberCorrectAnswer == 6) {
					ShowPopupYes();
				} else {
					ShowPopupNo();
				}
			}
		});

		// To start the song
		StartSong();

		// Time
		timerStartTime = System.currentTimeMillis();
		timerHandler.postDelayed(timerRunnable, 0);

		// The helper is closed only after every query, including the filename lookup for the
		// audio.
		myDbHelper.close();

	}

	public void play(View view) {
		// After pause(), start() continues from the paused position; after rewind it starts from
		// 0.
		StartSong();
	}

	public void pause(View view) {
		// UpdateSongTime keeps running while paused and simply redraws the same position.
		mediaPlayer.pause();
		pauseButton.setEnabled(false);
		playButton.setEnabled(true);
	}

	public void forward(View view) {
		// check if we can go forward at forwardTime seconds before song endes
		if ((int) startTime + forwardTime <= finalTime) {
			startTime = startTime + forwardTime;

			// seek to the exact second of the track
			mediaPlayer.seekTo((int) startTime);
		}
	}

	public void rewind(View view) {
		// check if we can go back at backwardTime seconds after song starts
		if ((int) startTime - backwardTime > 0) {
			startTime = startTime - backwardTime;
			// go back to the start of the track and pause
			mediaPlayer.seekTo(0);
			mediaPlayer.pause();
			pauseButton.setEnabled(false);
			playButton.setEnabled(true);
		}

	}

	@Override
	public void onBackPressed() {
		Intent menuIntent;
		menuIntent = new Intent(GameSongActivity.this, SongSelectActivity.class);		
		menuIntent.putExtra("PreviousPage", 1);
		menuIntent.putExtra("Level", Level);
		menuIntent.putExtra("SongNr", SongNr);
		Log.d("mediaPlayer", "stop");
		mediaPlayer.stop();
		startActivity(menuIntent);
		finish();
		mediaPlayer.reset();
	}

	public void onPause() {
		super.onPause();
	}

	// Stops both timers and frees the player once the screen is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myHandler.removeCallbacks(UpdateSongTime);
		timerHandler.removeCallbacks(timerRunnable);
		mediaPlayer.release();
	}

	/**
	 * Reads duration and position after start(). Every call posts another UpdateSongTime chain,
	 * and each chain keeps reposting itself until onDestroy removes them.
	 */
	public void StartSong() {
		// To start the song
		mediaPlayer.start();
		// to get the current position

		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();

		// The flag limits setMax to the first call after onCreate; later calls from play keep the
		// maximum already set.
		if (oneTimeOnly == 0) {
			SongProgressBar.setMax((int) finalTime);
			oneTimeOnly = 1;
		}

		// Shows the seconds within the current minute: total seconds minus whole minutes in
		// seconds. For example, 75,400 ms gives 75 - 60 = 15, shown as "15 sec".
		startTimeField.setText(String
				.format("%d sec",
						TimeUnit.MILLISECONDS.toSeconds((long) startTime)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes((long) startTime))));

		// to set current progress to song's progress bar
		SongProgressBar.setProgress((int) startTime);

		// start the handler that keeps updating the song time
		myHandler.postDelayed(UpdateSongTime, 100);
		pauseButton.setEnabled(true);
		playButton.setEnabled(false);
	}

	// Updates the elapsed time text and the progress bar
	private Runnable UpdateSongTime = new Runnable() {
		public void run() {
			// The position is re-read on every tick, so forward and rewind test a value at most
			// about 100 ms old.
			startTime = mediaPlayer.getCurrentPosition();
			startTimeField.setText(String
					.format("%d sec",
							TimeUnit.MILLISECONDS.toSeconds((long) startTime)
									- TimeUnit.MINUTES
											.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes((long) startTime))));

			SongProgressBar.setProgress((int) startTime);

			// every 100 milli seconds
			myHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Both result dialogs use the same custom layout with a transparent window background. They
	 * differ only in their text, their exit and their entry animation.
	 */
	private void ShowPopupYes() {
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom);
		
		//Change the background 
		Drawable Background = new ColorDrawable(Color.TRANSPARENT);
		dialog.getWindow().setBackgroundDrawable(Background); 

		// Not cancelable, so the OK button is the only way out. The song is stopped while the
		// dialog is shown.
		dialog.setCancelable(false);

		mediaPlayer.stop();

		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Correct!");

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first, because a dialog still showing when its activity is destroyed
				// leaks its window.
				dialog.dismiss();
				OpenGameLyricsPage();
			}
		});
		
		// Set before show() so that the entry animation applies.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_in_left;
		dialog.show();
	}

	private void ShowPopupNo() {
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom);
		
		//Change the background 
		Drawable Background = new ColorDrawable(Color.TRANSPARENT);
		dialog.getWindow().setBackgroundDrawable(Background); 
		
		dialog.setCancelable(false);

		mediaPlayer.stop();

		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Wrong!");

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// SongNr is cleared before OpenGameOverview reads it, so the select screen
				// receives 0 instead of this song's number.
				SongNr = 0;
				OpenGameOverview();
			}
		});
		
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_in_right;
		dialog.show();
	}

	/**
	 * Unlike the back paths, this intent carries songId but no PreviousPage.
	 */
	private void OpenGameOverview() {

		Intent menuIntent;
		menuIntent = new Intent(GameSongActivity.this, SongSelectActivity.class);
		menuIntent.putExtra("SongNr", SongNr);
		menuIntent.putExtra("Level", Level);
		menuIntent.putExtra("songId", songId);
		startActivity(menuIntent);
		finish();
		mediaPlayer.reset();

	}

	/**
	 * Passes the played song's number, level and database id on to the lyrics screen.
	 */
	private void OpenGameLyricsPage() {

		Intent menuIntent;
		menuIntent = new Intent(GameSongActivity.this, GameLyricsActivity.class);
		menuIntent.putExtra("SongNr", SongNr);
		menuIntent.putExtra("Level", Level);
		menuIntent.putExtra("songId", songId);
		startActivity(menuIntent);
		finish();
		mediaPlayer.reset();

	}

}
