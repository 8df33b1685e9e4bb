/*
 * Runs the launch path end to end under Robolectric and prints the first screen instead of
 * asserting anything. Idling the main looper for a second lets the splash fade finish and start
 * its next activity. That started intent then builds MainActivity, so the main screen gets exactly
 * what the splash handed on, including the data it imported.
 */
package com.ixtenia.dreams;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its host would: the launcher activity, the splash played through, then the
 * activity that the splash started; prints what the main screen shows. Not a test: run it with
 * mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// One second covers the splash fade, after which the splash has started its next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MainActivity main = Robolectric
				.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
		System.out.println("[" + main.getSupportActionBar().getSelectedTab().getText() + "]");
		ListView list = (ListView) main.findViewById(R.id.listview);
		ListAdapter adapter = list.getAdapter();
		// Each row is built against the list as parent and printed as index, title and an indented
		// content line.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.index_tv)).getText() + ". "
					+ ((TextView) row.findViewById(R.id.item_title_tv)).getText() + "\n   "
					+ ((TextView) row.findViewById(R.id.item_content_tv)).getText());
		}
	}
}
