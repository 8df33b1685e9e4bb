/*
 * Flips a row's favorite state when its favorite button is clicked. The bean's flag, the button
 * label and the star icon, and the stored is_favorite column all change together, and then a long
 * toast reports the result.
 */
package com.ixtenia.dreams.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ixtenia.dreams.R;
import com.ixtenia.dreams.bean.DreamsBean;
import com.ixtenia.dreams.database.DreamsDbHelper;

class FavoriteToggleListener implements View.OnClickListener {
    private final DreamsBean bean;
    private final ViewHolder holder;
    private final Activity activity;
    final QuestionAdapter adapter;

    FavoriteToggleListener(QuestionAdapter adapter, final DreamsBean bean, ViewHolder holder, Activity activity) {
		this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nonzero means favorite, so 1 becomes 0 and 0 becomes 1. Each click writes to the
        // database through a newly created helper.
        if (bean.getFavorite() != 0) {
            bean.setFavorite(0);
            adapter.updateFavoriteView(holder, false);
            new DreamsDbHelper(activity).setFavorite(bean, "0");
            Toast.makeText(activity, activity.getString(R.string.removeFavoriteSuccess), Toast.LENGTH_LONG).show();
        } else {
            bean.setFavorite(1);
            adapter.updateFavoriteView(holder, true);
            new DreamsDbHelper(activity).setFavorite(bean, "1");
            Toast.makeText(activity, activity.getString(R.string.addFavoriteSuccess), Toast.LENGTH_LONG).show();
        }
    }
}
