/*
 * Shows the main layout and options menu, and logs every lifecycle and menu callback it overrides
 * through Logger.milestone under one fixed tag; the pause, stop, destroy and state-saving
 * callbacks then defer to the superclass.
 */
package com.zennolor.psn.android.tgdect.datamanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;

public class MainActivity extends Activity {
	
	private static final String LOG_TAG = "MainActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		Logger.milestone(LOG_TAG, "onCreate");
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		Logger.milestone(LOG_TAG, "onCreateOptionsMenu");
		
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true tells the framework to display the inflated menu.
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		Logger.milestone(LOG_TAG, "onOptionsItemSelected");
		
		// Handle item selection
        if (item.getTitle().equals("")) {
        	return true;
        } else {
            // Any other item falls through to the framework default handling.
            return super.onOptionsItemSelected(item);
        }
		
		
		
	}
	
	@Override
	protected void onPause() {
	     Logger.milestone(LOG_TAG, "onPause");
	     super.onPause();
	}
	
	@Override
	protected void onStop() {
	     Logger.milestone(LOG_TAG, "onStop");
	     super.onStop();
	}
	
	@Override
	protected void onDestroy() {
	     Logger.milestone(LOG_TAG, "onDestroy");
	     super.onDestroy();
	}
	
	/**
	 * A parameterless overload, not a framework callback, so it runs only when the Bundle override
	 * below calls it.
	 */
	protected void onSaveInstanceState() {
	     Logger.milestone(LOG_TAG, "onSaveInstanceState");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	     // Logs first, before the superclass saves the view state into outState.
	     onSaveInstanceState();
	     super.onSaveInstanceState(outState);
	}

}
