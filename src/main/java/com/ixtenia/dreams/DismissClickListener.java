/*
 * Cancel button of BaseActivity's exit dialog: it dismisses the dialog and leaves the activity
 * open.
 */
package com.ixtenia.dreams;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
