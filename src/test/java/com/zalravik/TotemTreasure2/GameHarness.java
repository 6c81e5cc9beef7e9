/*
 * Base of the Robolectric tests. launch runs before each test, seeds SECore.random with 7, builds
 * a fresh Activity and reads game from SlotsGame.m, so every test sees the instance that Activity
 * made. run advances the main looper to move game time, and tap turns design-screen points into
 * touches on the view.
 */
package com.zalravik.TotemTreasure2;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppView;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Launches the game for a test, runs game time and taps the design screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	ActivityController<TotemTreasure2> controller;
	SlotsGame game;

	@Before
	public void launch() {
		SECore.random = new Random(7);
		controller = Robolectric.buildActivity(TotemTreasure2.class).setup();
		// 500 ms of looper time let the first frames run before game is read.
		run(500);
		game = SlotsGame.m;
	}

	/** Closes the Activity as Android would and launches it again over the same files. */
	void restart() {
		controller.pause().stop().destroy();
		launch();
	}

	static void run(long ms) { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS); }

	/** A touch down and up at a point of the 800x600 design screen. */
	static void tap(float x, float y) {
		AppView v = AppView.GetInstance();
		// Points are scaled from 800x600 to the view's size. A view with zero width or height
		// takes the point unchanged.
		float vx = v.getWidth() > 0 ? x * v.getWidth() / 800f : x, vy = v.getHeight() > 0 ? y * v.getHeight() / 600f : y;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, vx, vy, 0));
		// The 100 ms after the touch lets its handling run before the caller checks anything.
		run(100);
	}

	/** Plays from the menu to the game screen. */
	void play() {
		tap(500, 230);
		run(3000);
	}
}
