/*
 * Draws search suggestions: each row of the cursor from MainActivity.runQuery becomes one list
 * item showing its SUGGEST_COLUMN_TEXT_1 value.
 */
package com.ixtenia.dreams;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class SuggestionCursorAdapter extends CursorAdapter {

	/**
	 * The cast holds because newView inflates simple_list_item_1, whose root view is a TextView.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view).setText(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
	}

	protected SuggestionCursorAdapter(Context context) {
		// Starts with no cursor; its filter query provider gives one for the typed text.
		super(context, null);
	}

}
