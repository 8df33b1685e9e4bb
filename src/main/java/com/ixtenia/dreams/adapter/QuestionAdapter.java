/*
 * Feeds a list of question beans into a list view. It builds each row from the listview_item
 * layout and wires the row's tap, long-press and button listeners back to this adapter. Those
 * listeners share one ViewHolder per row and call showActionDialog, toggleContent and
 * updateFavoriteView here, so a row's look changes in these three methods. A row starts collapsed
 * with two lines of answer text, and toggleContent switches it between that and the full answer
 * with the button bar shown.
 */
package com.ixtenia.dreams.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenia.dreams.R;
import com.ixtenia.dreams.bean.DreamsBean;
import com.ixtenia.dreams.utils.AppUtils;
import com.ixtenia.dreams.utils.EllipsizeText;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {

    /**
     * Raw list whose elements getView casts to DreamsBean, so it must hold only beans. It must be
     * non-null before the list view asks for the count.
     */
    ArrayList items = null;
    private LayoutInflater inflater;

    public QuestionAdapter(Context ctx, ArrayList items) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
    }

    public QuestionAdapter() {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow the list order rather than the stored
        // _id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each row gets a
        // fresh holder and fresh listeners bound to this position's bean.
        convertView = inflater.inflate(R.layout.listview_item, null);

        // A view inflated with no parent takes the inflater's context, so the Context given to the
        // constructor must be an Activity for this cast. The dialog and the startActivity calls in
        // the listeners use it.
        Activity activity = (Activity) convertView.getContext();
        final DreamsBean dreamsBean = (DreamsBean) items.get(position);
        final ViewHolder holder = new ViewHolder(this);
        holder.indexView = (TextView) convertView.findViewById(R.id.index_tv);
        holder.titleView = (TextView) convertView.findViewById(R.id.item_title_tv);
        holder.contentView = (EllipsizeText) convertView.findViewById(R.id.item_content_tv);
        holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.favoriteCheck);
        holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.btnLayout);
        holder.favoriteButton = (Button) convertView.findViewById(R.id.favoriteBtn);
        holder.sendButton = (Button) convertView.findViewById(R.id.sendBtn);
        holder.moreButton = (Button) convertView.findViewById(R.id.moreBtn);

        convertView.setTag(holder);
        convertView.setOnClickListener(new ContentToggleListener(this, holder));
        convertView.setOnLongClickListener(new ActionLongClickListener(this, dreamsBean, activity, holder));

        holder.indexView.setText(dreamsBean.getIndex());
        holder.titleView.setText(dreamsBean.getQuestion());
        // Collapsed state: at most two lines of the answer, shown after the answerText label once
        // AppUtils has normalized the answer.
        holder.contentView.setSingleLine(false);
        holder.contentView.setMaxLines(2);
        holder.contentView.setText(activity.getString(R.string.answerText) + AppUtils.normalizeText(dreamsBean.getAnswer()));

        // Any nonzero favorite value is drawn as a favorite.
        updateFavoriteView(holder, dreamsBean.getFavorite() != 0);

        holder.sendButton.setOnClickListener(new SendSmsListener(this, activity, dreamsBean));
        holder.favoriteButton.setOnClickListener(new FavoriteToggleListener(this, dreamsBean, holder, activity));
        holder.moreButton.setOnClickListener(new ActionClickListener(this, dreamsBean, activity, holder));
        return convertView;
    }

    /**
     * This item order fixes the which values that ActionDialogListener switches on: 0 share, 1
     * expand or collapse, 2 toggle favorite, 3 cancel.
     */
    void showActionDialog(DreamsBean dreamsBean, Context ctx, ViewHolder holder) {
        new AlertDialog.Builder(ctx).setIcon(R.drawable.icon).setTitle(ctx.getString(R.string.pleaseChooseAction))
                .setItems(new String[] { ctx.getString(R.string.sendtoFriend), ctx.getString(R.string.openOrClose),
                        ctx.getString(R.string.addOrRemove), ctx.getString(R.string.cancel) },
                        new ActionDialogListener(this, ctx, dreamsBean, holder)).show();
    }

    /**
     * The button label names the action the next press performs, while the icon shows the current
     * state. For example, true gives the remove label with the checked icon.
     */
    final void updateFavoriteView(ViewHolder holder, boolean isFavorite) {
        if (isFavorite) {
            holder.favoriteButton.setText(R.string.removeFavorite);
            holder.favoriteIcon.setBackgroundResource(R.drawable.favorite_checked);
        } else {
            holder.favoriteButton.setText(R.string.addFavorite);
            holder.favoriteIcon.setBackgroundResource(R.drawable.favorite_unchecked);
        }
    }

    /**
     * The button bar's visibility holds the expanded or collapsed state. GONE means collapsed, so
     * the answer opens to unlimited lines and the bar appears; any other visibility returns the
     * row to two lines and hides the bar.
     */
    final void toggleContent(ViewHolder holder) {
        if (holder.buttonLayout.getVisibility() == View.GONE) {
            holder.contentView.setMaxLines(Integer.MAX_VALUE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setMaxLines(2);
            holder.contentView.setText(holder.contentView.getText());
            holder.buttonLayout.setVisibility(View.GONE);
        }
    }

}
