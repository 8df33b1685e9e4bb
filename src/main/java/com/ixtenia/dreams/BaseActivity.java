/*
 * Common base for plain activities. onCreate opens the private preferences file named after the
 * package. The back key opens an exit dialog whose buttons are handled by FinishClickListener,
 * DismissClickListener and MoreAppsClickListener, and the menu key opens the options menu.
 */
package com.ixtenia.dreams;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.ixtenia.dreams.utils.AppsChecker;

/**
 * Activity的通用代码
 */
public class BaseActivity extends Activity {
	/**
	 * Set in onCreate and null before it runs; MainActivity reads a file of the same name.
	 */
	SharedPreferences preferences;

	final void savePreferences() {
	}

	/**
	 * 显示退出对话框
	 */
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.FriendlyReminderMessage));
		builder.setIcon(R.drawable.icon);
		builder.setTitle(getString(R.string.FriendlyReminderTitle));
		builder.setPositiveButton(getString(R.string.ok),
				new FinishClickListener(this));
		builder.setNeutralButton(getString(R.string.cancel),
				new DismissClickListener(this));
		// When more apps should be shown, the message gains an extra line and a third button opens
		// the app list.
		if (AppsChecker.shouldShowMoreApps(this)) {
			builder.setMessage(getString(R.string.FriendlyReminderMessage)
					+ getString(R.string.showMoreApps));
			builder.setNegativeButton(getString(R.string.apps),
					new MoreAppsClickListener(this));
		}
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = this.getSharedPreferences(
				getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * 创建选项菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning true lets the options menu be shown.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first press opens the dialog; repeats from a held key fall through to the
			// default handling.
			if (event.getRepeatCount() == 0) {
				showExitDialog();
			} else {
				returnValue = super.onKeyDown(keyCode, event);
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			this.openOptionsMenu();
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
