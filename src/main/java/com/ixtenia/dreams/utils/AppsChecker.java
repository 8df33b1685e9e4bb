/*
 * Static helpers with no state that gate the more-apps store link on network access and give the
 * activities ad hooks. The hooks write their own method name to the log under this class's tag.
 * isAvailable and shouldShowMoreApps both reduce to AppUtils.isNetworkConnected, while openApps
 * and openMoreApps both pass through AppUtils.checkNetworkOrWarn before firing a VIEW intent at
 * the store search.
 */
package com.ixtenia.dreams.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 广告与更多应用。
 * Stand-in: the ad service (initAds, loadAdInto, onStartup, showInterstitial, cleanUp) is not
 * rebuilt and no ad SDK is bundled; those calls only log their name so the app runs without ads.
 */
public class AppsChecker {
	/**
	 * The tag is the simple class name, AppsChecker, which MainActivityTest filters on to detect
	 * showInterstitial.
	 */
	private static final String TAG = AppsChecker.class.getSimpleName();
	private static final String MORE_APPS_URI = "market://search?q=pub:ixtenia";

	public static void initAds(Activity activity) {
		Log.d(TAG, "initAds");
	}

	public static void loadAdInto(Context context, LinearLayout layout) {
		Log.d(TAG, "loadAdInto");
	}

	public static void onStartup(Activity activity) {
		Log.d(TAG, "onStartup");
	}

	public static void showInterstitial(Activity activity) {
		Log.d(TAG, "showInterstitial");
	}

	public static void cleanUp(Context context) {
		Log.d(TAG, "cleanUp");
	}

	/** 有网络时才提供更多应用。 */
	public static boolean isAvailable(Context context) {
		return AppUtils.isNetworkConnected(context);
	}

	public static boolean shouldShowMoreApps(Context context) {
		return isAvailable(context);
	}

	/** 无网络时提示设置；有网络时打开应用商店中本开发者的应用列表。 */
	public static void openApps(Activity activity) {
		// When this is false no intent is sent; the tests then expect a network-settings warning
		// dialog in its place.
		if (AppUtils.checkNetworkOrWarn(activity)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URI)));
		}
	}

	public static void openMoreApps(Activity activity) {
		openApps(activity);
	}
}
