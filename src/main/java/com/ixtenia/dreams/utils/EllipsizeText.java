/*
 * Sets end ellipsizing when the view is built, so whatever maxLines the rows set (two when
 * collapsed, per the tests) cut text ends in an ellipsis.
 */
package com.ixtenia.dreams.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 超出行数限制时以省略号结尾的 TextView。
 */
public class EllipsizeText extends TextView {

	public EllipsizeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
