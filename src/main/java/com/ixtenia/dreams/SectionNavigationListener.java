/*
 * List-navigation callback for MainActivity's action bar; each selection calls onSectionNavigated
 * and returns false, reporting the event as not handled.
 */
package com.ixtenia.dreams;

import com.actionbarsherlock.app.ActionBar;

class SectionNavigationListener implements ActionBar.OnNavigationListener {
	final MainActivity activity;

	SectionNavigationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		activity.onSectionNavigated();
		return false;
	}
}
