/*
 * OK button of BaseActivity's exit dialog: dismisses the dialog, calls savePreferences, then
 * finishes that activity.
 */
package com.ixtenia.dreams;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	FinishClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.savePreferences();
		activity.finish();
	}
}
