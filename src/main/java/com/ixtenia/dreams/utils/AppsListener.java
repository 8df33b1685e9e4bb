/*
 * Handles the about dialog's apps button. On click it passes the stored activity to
 * AppsChecker.openApps.
 */
package com.ixtenia.dreams.utils;

import android.app.Activity;
import android.content.DialogInterface;

class AppsListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	AppsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppsChecker.openApps(activity);
	}
}
