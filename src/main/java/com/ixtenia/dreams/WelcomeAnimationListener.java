/*
 * Waits for the splash fade-in to end, then posts an AdLayoutRunnable with the ad layout to the
 * activity's handler; start and repeat events are ignored.
 */
package com.ixtenia.dreams;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class WelcomeAnimationListener implements Animation.AnimationListener {
	private final LinearLayout layout;
	final WelcomeActivity activity;

	WelcomeAnimationListener(WelcomeActivity welcomeActivity, LinearLayout layout) {
		this.activity = welcomeActivity;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting, even with a 1 ms delay, runs the ad and data work after this animation callback
		// returns.
		activity.handler.postDelayed(new AdLayoutRunnable(this, layout), 1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
