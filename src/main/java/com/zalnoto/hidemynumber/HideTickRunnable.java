/*
 * Runs one polling step on the UI thread, posted by HideTimerTask through uiHandler. Each run
 * while timerRunning is set bumps tickCount. Tick 1 imports contacts. Tick 2 marks the first run
 * done, stops polling, resets the count, closes the wait dialog, refreshes the list and shows
 * noteText.
 */
package com.zalnoto.hidemynumber;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

class HideTickRunnable implements Runnable {

	final HideTimerTask timerTask;
	HideTickRunnable(HideTimerTask hideTimerTask) {
		this.timerTask = hideTimerTask;
	}

	@Override
	public void run() {
		Log.d("TIMER", "TimerTask run");
		if (timerTask.activity.timerRunning) {
			timerTask.activity.tickCount++;

			// Step by step running of blocks
			switch(timerTask.activity.tickCount) {
			case 1:
				timerTask.activity.importContactsKeepCode();
				break;
			case 2:
				timerTask.activity.waitMsgText.setText(":)");
				timerTask.activity.waitMsgText.setTextColor(Color.parseColor("#A6FF4D"));
				timerTask.activity.saveFirstRun(false);
				// Cancel the polling and dismiss the dialog
				timerTask.activity.stopPolling();
				// Reset so that a later startPolling begins again at tick 1.
				timerTask.activity.tickCount = 0; // resets counter
				timerTask.activity.waitDialog.dismiss();
				// Refresh the list
				timerTask.activity.refreshList(timerTask.activity.contactsList);
				// Inform the user
				Toast.makeText(HideMyNbr.appContext, timerTask.activity.noteText, Toast.LENGTH_LONG).show();
				break;
			default:
			}
		}
	}        	
}
