/*
 * Runs once the splash fade-in ends: loads an ad into the layout, prepares the dream data, then
 * schedules the main screen.
 */
package com.ixtenia.dreams;

import android.widget.LinearLayout;

import com.ixtenia.dreams.data.DreamRepository;
import com.ixtenia.dreams.utils.AppsChecker;

class AdLayoutRunnable implements Runnable {
	private final LinearLayout layout;
	final WelcomeAnimationListener animationListener;

	AdLayoutRunnable(WelcomeAnimationListener animationListener, LinearLayout layout) {
		this.animationListener = animationListener;
		this.layout = layout;
	}

	@Override
	public void run() {
		AppsChecker.loadAdInto(animationListener.activity, layout);
		// Done before scheduleStart, so the one-second wait starts only after this setup returns.
		new DreamRepository(animationListener.activity).initialize(); //初始化相关类
		animationListener.activity.scheduleStart();
	}
}
