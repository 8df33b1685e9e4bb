/*
 * Cancel button of MainActivity's exit dialog: it only dismisses the dialog and leaves the app
 * running.
 */
package com.ixtenia.dreams;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
