/*
 * Tests BaseDbHelper's schema callbacks through a recording subclass, and DreamsDbHelper's search
 * and favorites queries over the imported data. The subclass appends each callback it receives to
 * a string, so one assertion shows which callback ran and with which versions.
 */
package com.ixtenia.dreams.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.dreams.bean.DreamsBean;
import com.ixtenia.dreams.data.DreamRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Records which schema callback ran; optionally opens again from inside onCreate. */
	static class RecordingDbHelper extends BaseDbHelper {
		/**
		 * Each helper starts with an empty record, so a new helper reports only what its own open
		 * ran.
		 */
		String calls = "";
		boolean reopen;

		RecordingDbHelper(Context context, int version) {
			super(context, "recording.db", null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			calls += "create;";
			if (reopen) {
				getWritableDatabase();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			calls += "upgrade " + oldVersion + ">" + newVersion + ";";
		}
	}

	/**
	 * Opening and closing at once lets the stored version pick onCreate, onUpgrade or neither.
	 */
	private String open(RecordingDbHelper helper) {
		helper.getWritableDatabase().close();
		return helper.calls;
	}

	@Test
	public void storedVersionChoosesCreateOrUpgrade() {
		// One file opens three times: new at version 1 creates, again at 1 does nothing, at 3
		// upgrades from 1 to 3.
		assertEquals("create;", open(new RecordingDbHelper(context, 1)));
		assertEquals("", open(new RecordingDbHelper(context, 1)));
		assertEquals("upgrade 1>3;", open(new RecordingDbHelper(context, 3)));
		// Version 0 is refused as soon as the helper is built, before any file opens.
		assertThrows(IllegalArgumentException.class, () -> new RecordingDbHelper(context, 0));

		RecordingDbHelper recursive = new RecordingDbHelper(context, 1);
		recursive.reopen = true;
		// Deleting the file makes the next open run onCreate, where the nested getWritableDatabase
		// must throw IllegalStateException.
		context.deleteDatabase("recording.db");
		assertThrows(IllegalStateException.class, recursive::getWritableDatabase);
	}

	@Test
	public void searchMatchesInsideQuestionsAndFavoritesCountFromOne() {
		new DreamRepository(context).initialize();
		DreamsDbHelper helper = new DreamsDbHelper(context);
		// Search looks only at questions: text found only in an answer matches nothing, while text
		// inside a question matches.
		assertEquals(0, helper.searchQuestions("游鱼").size()); // only in an answer
		ArrayList found = helper.searchQuestions("见鱼");
		assertEquals("梦见鱼", ((DreamsBean) found.get(0)).getQuestion());
		assertEquals(1, found.size());

		// The test expects these two favorites to come back with indices 1 and 2, in list order.
		helper.setFavorite((DreamsBean) found.get(0), "1");
		helper.setFavorite((DreamsBean) helper.getQuestionsByType(10).get(1), "1");
		ArrayList favorites = helper.getFavorites();
		assertEquals("1", ((DreamsBean) favorites.get(0)).getIndex());
		assertEquals("2", ((DreamsBean) favorites.get(1)).getIndex());
	}
}
