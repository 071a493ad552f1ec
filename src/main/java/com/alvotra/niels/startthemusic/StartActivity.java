/*
 * Splash screen: shows its layout, then after a fixed delay opens MenuActivity and finishes
 * itself.
 */
package com.alvotra.niels.startthemusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class StartActivity extends Activity {
    /**
     * Created on the main thread, so posted runnables run there and may start activities.
     */
    private Handler mHandler = new Handler();
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // Hide the title in the activity
        setContentView(R.layout.activity_start);

        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                OpenMenuActivity();
            }
        };
        // 3000 ms gives three seconds on the splash before the menu opens.
        mHandler.postDelayed(mPendingRunnable,3000);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // Drops the pending menu opening when the splash goes away before it runs
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message this Handler holds, not just one
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void OpenMenuActivity() {

        Intent myIntent = new Intent(StartActivity.this, MenuActivity.class);
        myIntent.putExtra("SourcePage", "StartActivity");
        startActivity(myIntent);

        // Finishing keeps the splash out of the back stack behind the menu.
        finish();
    }
}
