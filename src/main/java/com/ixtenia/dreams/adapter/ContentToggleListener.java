/*
 * Expands or collapses a row when the row itself is tapped, by asking the adapter to toggle the
 * content of that row's view holder.
 */
package com.ixtenia.dreams.adapter;

import android.view.View;

class ContentToggleListener implements View.OnClickListener {
    private final ViewHolder holder;
    final QuestionAdapter adapter;

    ContentToggleListener(QuestionAdapter adapter, final ViewHolder holder) {
		this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
		adapter.toggleContent(holder);
    }
}
