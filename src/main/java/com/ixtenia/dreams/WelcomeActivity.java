/*
 * Splash screen: after AppsChecker sets up ads, its layout fades in while a progress bar spins.
 * When the fade ends, WelcomeAnimationListener posts AdLayoutRunnable, which fills welcomeADLayout
 * and then calls scheduleStart. One second later, StartMainRunnable opens the main screen.
 */
package com.ixtenia.dreams;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixtenia.dreams.utils.AppsChecker;

public class WelcomeActivity extends Activity {
	ProgressBar progressBar;
	/**
	 * Created with the activity on the main thread, so every runnable posted to it runs there.
	 */
	Handler handler = new Handler();

	final void scheduleStart() {
		// 1000 ms; the delay is counted from when AdLayoutRunnable finishes its setup.
		handler.postDelayed(new StartMainRunnable(this), 1000 * 1);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = View.inflate(this, R.layout.start_activity, null);
		setContentView(rootView);

		progressBar = (ProgressBar) findViewById(R.id.loadProgressBar);
		progressBar.setVisibility(View.VISIBLE);
		LinearLayout layout = (LinearLayout) findViewById(R.id.welcomeADLayout);
		AppsChecker.initAds(this);

		Animation animationAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		rootView.startAnimation(animationAlpha);

		animationAlpha.setAnimationListener(new WelcomeAnimationListener(this, layout));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed so the splash cannot be left before it moves on.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
