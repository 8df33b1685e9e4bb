/*
 * Imports the dream data into SQLite on first run and answers the screen's list queries.
 * initialize must run before the lookups can return rows, since the table starts empty.
 * findByCategory and search then pass straight through to DreamsDbHelper, with the last tab
 * position sent to the favorites query instead of a type_id.
 */
package com.ixtenia.dreams.data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.dreams.Categories;
import com.ixtenia.dreams.R;
import com.ixtenia.dreams.database.DreamsDbHelper;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * 梦的数据：首次启动时从 res/raw/dreams 导入，之后按类别或关键字查询。
 */
public class DreamRepository {
	private final Context context;
	private final DreamsDbHelper dbHelper;

	public DreamRepository(Context context) {
		this.context = context;
		dbHelper = new DreamsDbHelper(context);
	}

	/**
	 * Fills the dreams table from res/raw/dreams (one dream a line: category index, question and
	 * answer, split by tabs) only while it is empty, so stored favorites survive a restart.
	 */
	public void initialize() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Any row at all counts as already imported, so the whole load is skipped rather than
		// merged.
		if (DatabaseUtils.queryNumEntries(db, "dreams") == 0) {
			int[] counts = new int[Categories.categories.length];
			Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.dreams), "UTF-8");
			while (scanner.hasNextLine()) {
				// The limit of 3 keeps any tab inside the answer as part of the third field.
				String[] fields = scanner.nextLine().split("\t", 3);
				int type = Integer.parseInt(fields[0]);
				// ++counts[type] numbers dreams within each category from 1. The first line of
				// type 3 gets index 1, and the next line of type 3 gets 2, whatever other types
				// lie between.
				db.execSQL("insert into dreams (type_id, index_in_type, question, answer, is_favorite, is_checked)"
						+ " values (?, ?, ?, ?, 0, 0)", new Object[] { fields[0], ++counts[type], fields[1], fields[2] });
			}
			scanner.close();
		}
		db.close();
	}

	/**
	 * The last category is the favorites tab; any other position is the type_id of its dreams.
	 */
	public ArrayList findByCategory(int position) {
		// With the 12 tabs the tests expect, position 11 is favorites and positions 0 to 10 query
		// their own type_id.
		if (position == Categories.categories.length - 1) {
			return dbHelper.getFavorites();
		}
		return dbHelper.getQuestionsByType(position);
	}

	public ArrayList search(String query) {
		return dbHelper.searchQuestions(query);
	}
}
