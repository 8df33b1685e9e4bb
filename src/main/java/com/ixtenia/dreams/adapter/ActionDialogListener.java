/*
 * Carries out the item picked in a row's action dialog: share the question as plain text, expand
 * or collapse the row, or flip its favorite flag in memory, on screen and in the database. The
 * which index follows the order of the items array built in QuestionAdapter.showActionDialog.
 * Index 3, cancel, matches no case and does nothing here.
 */
package com.ixtenia.dreams.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ixtenia.dreams.R;
import com.ixtenia.dreams.bean.DreamsBean;
import com.ixtenia.dreams.database.DreamsDbHelper;

class ActionDialogListener implements DialogInterface.OnClickListener {
    private final DreamsBean bean;
    private final Context context;
    private final ViewHolder holder;
    final QuestionAdapter adapter;

    ActionDialogListener(QuestionAdapter adapter, Context context, final DreamsBean bean,
            final ViewHolder holder) {
		this.adapter = adapter;
        this.context = context;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // ACTION_SEND wrapped in a chooser lets the user pick any app that accepts text/plain.
            // The question is put into the smsContent format string.
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.smsContent, bean.getQuestion()));
            context.startActivity(Intent.createChooser(it, context.getString(R.string.sendtoFriend)));

            break;
        case 1:
			adapter.toggleContent(holder);
            break;
        case 2:

            // Any nonzero favorite value counts as a favorite, so this branch clears it. The bean,
            // the row's views and the database row are changed in that order, then a toast reports
            // the result.
            if (bean.getFavorite() != 0) {
                holder.favoriteButton.setText(R.string.addFavorite);
                bean.setFavorite(0);
				adapter.updateFavoriteView(holder, false);
                new DreamsDbHelper(context).setFavorite(bean, "0");
                Toast.makeText(context, context.getString(R.string.removeFavoriteSuccess), Toast.LENGTH_LONG).show();
            } else {
                holder.favoriteButton.setText(R.string.removeFavorite);
                bean.setFavorite(1);
				adapter.updateFavoriteView(holder, true);
                new DreamsDbHelper(context).setFavorite(bean, "1");
                Toast.makeText(context, context.getString(R.string.addFavoriteSuccess), Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
}
