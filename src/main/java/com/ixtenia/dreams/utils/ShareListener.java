/*
 * Handles the about dialog's recommend button. It calls AppUtils.shareApp with the stored activity
 * as the context.
 */
package com.ixtenia.dreams.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ShareListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	ShareListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.shareApp(activity);
	}
}
