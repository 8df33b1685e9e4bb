/*
 * Static helpers for an Android app: text normalization that first folds fullwidth characters to
 * ASCII and then rewrites a few CJK marks, a network check that warns and offers wireless
 * settings, an about dialog built from a raw readme resource, and a share intent. The dialogs wire
 * their buttons to the package's small listener classes. Those listeners call back into shareApp
 * or open system screens.
 */
package com.ixtenia.dreams.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ixtenia.dreams.R;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具。
 */
public class AppUtils {

	/** 半角化并统一少量常见符号。 */
	public static String normalizeText(String input) {
		// Order matters: fullwidth ASCII variants are folded first, so the punctuation step only
		// has to handle marks outside that block, such as 【 】 and 。.
		return normalizePunctuation(toHalfWidth(input));
	}

	/** 检测网络连接。无网络时提示设置并返回 false。 */
	public static boolean checkNetworkOrWarn(Activity activity) {
		if (!isNetworkConnected(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getString(R.string.netSettingWarning));
			builder.setTitle(activity.getString(R.string.netSetting));
			builder.setIcon(R.drawable.icon);
			builder.setPositiveButton(activity.getString(R.string.setting), new WirelessSettingsListener(activity));
			builder.setNegativeButton(activity.getString(R.string.cancel), new DismissListener());
			builder.create().show();
			// show() does not block, so this returns false at once and the caller carries on
			// without waiting for the user's choice.
			return false;
		}
		return true;
	}

	/** 检查包名片段是否以 email 字符串的前 8 个字符结尾。 */
	public static boolean checkPackageName(Context context) {
		// Both strings are exactly eight characters, so endsWith here amounts to equality.
		// substring throws StringIndexOutOfBoundsException if the email string is shorter than 8
		// characters or the package name is shorter than 12.
		String email = context.getString(R.string.email).substring(0, 8);
		String packageName = context.getPackageName().substring(4, 12);
		return packageName.endsWith(email);
	}

	/** 将全角字符转成半角。 */
	private static String toHalfWidth(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// U+3000, the ideographic space, becomes an ASCII space.
			if (c[i] == 12288) {
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				// Fullwidth forms U+FF01 to U+FF5E map to ASCII by subtracting 0xFEE0; for
				// example, fullwidth A (65313) becomes 65, 'A'.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/** 展示关于对话框。 */
	public static void showAboutDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.aboutDialogTitle);
		InputStream is = activity.getResources().openRawResource(R.raw.readme);
		builder.setMessage(ReadmeLoader.loadText(activity, is));
		// AlertDialog buttons dismiss the dialog by default, so a no-op listener is enough to
		// close it.
		builder.setNeutralButton(R.string.close, new NoOpListener());
		builder.setNegativeButton(R.string.recommend, new ShareListener(activity));
		// The apps button is added only when AppsChecker reports availability, so the dialog shows
		// two or three buttons.
		if (AppsChecker.isAvailable(activity)) {
			builder.setPositiveButton(activity.getString(R.string.apps), new AppsListener(activity));
		}
		AlertDialog dialog = builder.create();
		// The message TextView exists only after show(), so the link movement method that makes
		// readme links clickable has to be set afterwards.
		dialog.show();
		// make the links clickable
		((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static boolean isNetworkConnected(Context ctx) {
		boolean canuse = false;

		// Any exception, a missing ConnectivityManager or no connected active network all leave
		// the result false.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();

				if (info != null && info.isConnected()) {
					canuse = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return canuse;
	}

	/** 统一少量常见标点，去掉『』并去除首尾空白。 */
	private static String normalizePunctuation(String input) {
		String output = input;
		output = output.replaceAll("【", "[");
		output = output.replaceAll("】", "]");
		output = output.replaceAll("！", "!");
		output = output.replaceAll("：", ":");
		output = output.replaceAll("。", ".");

		// 『 and 』 are removed rather than mapped. trim then strips leading and trailing
		// whitespace, including spaces produced from ideographic spaces.
		Pattern p = Pattern.compile("[『』]");
		Matcher m = p.matcher(output);
		output = m.replaceAll("");

		return output.trim();
	}

	public static void shareApp(Context context) {
		Intent it = new Intent(Intent.ACTION_SEND);
		// Plain-text share of the recommendation message, shown through a chooser titled with the
		// app name.
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.recommendFriendMessage));
		context.startActivity(Intent.createChooser(it, context.getString(R.string.app_name)));
	}
}
