/*
 * Checks the exit dialog that the back key raises on BaseActivity, reusing MainActivityTest's
 * static helpers for pressing back, clicking with a looper drain and cutting the network. The
 * neutral button dismisses first, then the network drops and the positive button exits.
 */
package com.ixtenia.dreams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseActivity's exit confirmation; nothing in the app extends it, so it runs on its own. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void backConfirmsBeforeFinishing() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		AlertDialog dialog = MainActivityTest.pressBack(activity);
		// Here more apps sits on the negative button and the positive one exits, the reverse of
		// MainActivity's exit dialog.
		assertEquals(activity.getString(R.string.apps), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		MainActivityTest.click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		MainActivityTest.dropNetwork(activity);
		dialog = MainActivityTest.pressBack(activity);
		// Without a network the freshly raised dialog hides its more-apps button.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		MainActivityTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
