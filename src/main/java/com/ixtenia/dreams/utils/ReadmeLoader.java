/*
 * Two static helpers with no shared state: one turns a bundled HTML stream into styled text, the
 * other resolves a file on external storage.
 */
package com.ixtenia.dreams.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.Html;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 读取说明文字，定位数据库文件。
 */
public class ReadmeLoader {

	/** 将 UTF-8 的 HTML 说明转成带链接的文字。 */
	public static CharSequence loadText(Activity activity, InputStream is) {
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token. An empty stream has no token and gives an empty string.
		Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
		String html = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return Html.fromHtml(html);
	}

	/** 有外部存储时返回其中的数据库文件，否则返回 null。 */
	public static File getDatabaseFile(String name) {
		// Only a mounted state counts; read-only or absent storage gives null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return new File(Environment.getExternalStorageDirectory(), name);
		}
		return null;
	}
}
