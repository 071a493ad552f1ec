/*
 * Shows a fixed welcome text without a title bar. The on-screen back button and the system back
 * key both start MenuActivity with PreviousPage set to 1 and then finish this screen.
 */
package com.alvotra.niels.startthemusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InfoActivity extends Activity {

	public String InfoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or requesting the feature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);

		// Create the textview and the button;
		final TextView InfoTextView = (TextView) findViewById(R.id.txtInfoText);
		Button btnBack = (Button) findViewById(R.id.btnBack);

		// Set the text;
		InfoText = "Welcome to Start The Music! \n\n"
				+ "It's a game where you must try to recognise the song, only by listening to the first few seconds. "
				+ "And if you guess correctly, you can try and see if you also know the lyrics.\n\n"
				+ "No time limits, just having fun with music. You will be amazed how many songs you will recognize, "
				+ "just by listening to the first few seconds of a song.\n\n"
				+ "The game holds over 300 songs, so hope you will experience a lot of fun.\n\n"
				+ "More songs will follow soon.\n\n"
				+ " Have fun!";

		InfoTextView.setText(InfoText);

		// The back button
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				Intent menuIntent;
				menuIntent = new Intent(InfoActivity.this, MenuActivity.class);
				menuIntent.putExtra("PreviousPage", 1);
				startActivity(menuIntent);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent menuIntent;
		menuIntent = new Intent(InfoActivity.this, MenuActivity.class);
		menuIntent.putExtra("PreviousPage", 1);
		startActivity(menuIntent);
		finish();
	}

}
