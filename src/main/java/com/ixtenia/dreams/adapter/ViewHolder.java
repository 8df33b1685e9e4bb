/*
 * Holds the views of one inflated row, so that the row's listeners and the adapter's toggle and
 * favorite methods all change the same widgets. getView fills every view field right after
 * inflating the row.
 */
package com.ixtenia.dreams.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenia.dreams.utils.EllipsizeText;

class ViewHolder {
    TextView indexView;
    TextView titleView;
    EllipsizeText contentView;
    ImageView favoriteIcon;
    LinearLayout buttonLayout;
    Button favoriteButton;
    Button sendButton;
    Button moreButton;
    final QuestionAdapter adapter;

    ViewHolder(QuestionAdapter adapter) {
		this.adapter = adapter;
    }
}
