/*
 * Button handler that opens the system wireless settings screen through startActivityForResult
 * with request code 0. The result therefore comes back to the stored activity's onActivityResult.
 */
package com.ixtenia.dreams.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	WirelessSettingsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
	}
}
