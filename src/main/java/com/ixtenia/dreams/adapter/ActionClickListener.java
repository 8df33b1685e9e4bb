/*
 * Opens the shared action dialog when a row's more button is clicked. It hands the adapter that
 * built the row that row's bean, its activity and its view holder, so the dialog acts on that one
 * row.
 */
package com.ixtenia.dreams.adapter;

import android.app.Activity;
import android.view.View;

import com.ixtenia.dreams.bean.DreamsBean;

class ActionClickListener implements View.OnClickListener {
    private final DreamsBean bean;
    private final Activity activity;
    private final ViewHolder holder;
    final QuestionAdapter adapter;

    ActionClickListener(QuestionAdapter adapter, final DreamsBean bean, Activity activity, final ViewHolder holder) {
		this.adapter = adapter;
        this.bean = bean;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
		adapter.showActionDialog(bean, activity, holder);
    }
}
