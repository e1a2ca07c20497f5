package com.zalnoto.hidemynumber;

import java.util.TimerTask;

// Polling timer task
class HideTimerTask extends TimerTask {

	final HideMyNbr activity;
	HideTimerTask(HideMyNbr hideMyNbr) {
		activity = hideMyNbr;
	}

	@Override
	public void run() {
		//To connect to UI:
		// Post code to be run in the main loop 
		activity.uiHandler.post(new HideTickRunnable(this));
	}

}
