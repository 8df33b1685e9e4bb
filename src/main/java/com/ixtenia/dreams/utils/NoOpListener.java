/*
 * Button handler that does nothing, so AlertDialog's default dismissal closes the dialog.
 */
package com.ixtenia.dreams.utils;

import android.content.DialogInterface;

class NoOpListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 空实现
	}
}
