/*
 * Shows the same action dialog as the more button when the user long-presses a whole row. It
 * passes the adapter that built the row that row's bean, its activity and its view holder.
 */
package com.ixtenia.dreams.adapter;

import android.app.Activity;
import android.view.View;

import com.ixtenia.dreams.bean.DreamsBean;

class ActionLongClickListener implements View.OnLongClickListener {
    private final DreamsBean bean;
    private final Activity activity;
    private final ViewHolder holder;
    final QuestionAdapter adapter;

    ActionLongClickListener(QuestionAdapter adapter, final DreamsBean bean, Activity activity, final ViewHolder holder) {
		this.adapter = adapter;
        this.bean = bean;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
		adapter.showActionDialog(bean, activity, holder);
        // Returning true consumes the long click, so the row's click does not follow it.
        return true;
    }
}
