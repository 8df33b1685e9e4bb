/*
 * Final step of the splash screen. If AppUtils accepts the package name, it runs AppsChecker's
 * startup work, opens MainActivity and finishes the splash so back cannot return to it. Otherwise
 * it shows warning toasts, and nothing is started or finished.
 */
package com.ixtenia.dreams;

import android.content.Intent;
import android.widget.Toast;

import com.ixtenia.dreams.utils.AppUtils;
import com.ixtenia.dreams.utils.AppsChecker;

class StartMainRunnable implements Runnable {
	final WelcomeActivity activity;

	StartMainRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void run() {
		System.out.println("starting...");
		if (!AppUtils.checkPackageName(activity)) {
			Toast.makeText(activity, activity.getString(R.string.warning), Toast.LENGTH_LONG).show();
			Toast.makeText(activity, activity.getString(R.string.warning), Toast.LENGTH_LONG).show();
			Toast.makeText(activity, activity.getString(R.string.warning), Toast.LENGTH_LONG).show();
		} else {
			AppsChecker.onStartup(activity);
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
