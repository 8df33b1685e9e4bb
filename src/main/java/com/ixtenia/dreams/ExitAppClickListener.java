/*
 * OK button of MainActivity's exit dialog: closes the dialog and activity, lets AppsChecker clean
 * up, then ends the process.
 */
package com.ixtenia.dreams;

import android.content.DialogInterface;

import com.ixtenia.dreams.utils.AppsChecker;

class ExitAppClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		// Must come before killProcess, since nothing after that call runs.
		AppsChecker.cleanUp(activity.getApplicationContext());
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
