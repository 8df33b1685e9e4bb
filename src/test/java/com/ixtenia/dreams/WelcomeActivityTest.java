/*
 * Checks the splash screen. It fills the database during setup, consumes the back key, and after a
 * one-second fade starts MainActivity and finishes. A subclass reporting another package name
 * shows that a failed package check keeps the splash up with a warning toast and starts nothing.
 */
package com.ixtenia.dreams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ixtenia.dreams.database.DreamsDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/** The same splash in a package whose name does not match the contact address. */
	public static class RepackagedWelcomeActivity extends WelcomeActivity {
		@Override
		public String getPackageName() {
			return "com.example.dreams";
		}
	}

	@Test
	public void fadeSetsUpDataThenStartsMainAndFinishes() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, welcome.progressBar.getVisibility());
		// The import has already run by the end of setup: category 5 holds its two dreams.
		assertEquals(2, new DreamsDbHelper(welcome).getQuestionsByType(5).size());
		// Back is consumed during the splash and must not start anything early.
		assertTrue(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(shadowOf(welcome).getNextStartedActivity());

		// Advancing the main looper a second plays the fade through.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void failedPackageCheckKeepsSplashWithWarning() {
		WelcomeActivity welcome = Robolectric.buildActivity(RepackagedWelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The warning appears once the fade ends, and the splash neither moves on nor finishes.
		assertEquals(welcome.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}
}
