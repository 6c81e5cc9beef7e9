// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import android.os.SystemClock;

/** The platform: the clock and the window manager that holds the screen. */
public class TPlatform {
	static TPlatform instance;
	final TWindowManager windowManager = new TWindowManager();

	public TPlatform() { instance = this; }

	public static TPlatform GetInstance() { return instance; }

	/** Milliseconds of the device's uptime clock. */
	public long Timer() { return SystemClock.uptimeMillis(); }

	public TWindowManager GetWindowManager() { return windowManager; }

	/** Holds the screen, the root of the window tree. */
	public static class TWindowManager {
		final TWindow screen = new TWindow();

		TWindowManager() { screen.SetBounds(0, 0, 800, 600); screen.name = "screen"; }

		public TWindow GetScreen() { return screen; }
	}
}
