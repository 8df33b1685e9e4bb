/*
 * Extra button of MainActivity's exit dialog: opens the more-apps page through AppsChecker without
 * finishing the activity.
 */
package com.ixtenia.dreams;

import android.content.DialogInterface;

import com.ixtenia.dreams.utils.AppsChecker;

class RecommendClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RecommendClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppsChecker.openMoreApps(activity);
	}
}
