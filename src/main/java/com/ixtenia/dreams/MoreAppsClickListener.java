/*
 * Extra button of BaseActivity's exit dialog: opens the more-apps page through AppsChecker without
 * finishing the activity.
 */
package com.ixtenia.dreams;

import android.content.DialogInterface;

import com.ixtenia.dreams.utils.AppsChecker;

class MoreAppsClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	MoreAppsClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppsChecker.openMoreApps(activity);
	}
}
