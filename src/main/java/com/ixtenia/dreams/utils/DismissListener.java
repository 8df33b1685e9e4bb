/*
 * Button handler that explicitly dismisses its dialog; it serves the network warning's cancel
 * button.
 */
package com.ixtenia.dreams.utils;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
