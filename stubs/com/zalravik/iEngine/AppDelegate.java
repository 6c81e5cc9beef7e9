// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import com.zalravik.SpinEngine.SECore;

/** The Activity that hosts the engine: it builds the platform and the view, then hands over to Main. */
public abstract class AppDelegate extends Activity {
	static AppDelegate instance;
	static Runnable onPause, onBackKey;

	public static AppDelegate GetInstance() { return instance; }

	public abstract void Main(TPlatform platform);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		onPause = null;
		onBackKey = null;
		TPlatform platform = new TPlatform();
		setContentView(new AppView(this));
		Main(platform);
	}

	public static void SetOnPauseEvent(Runnable event) { onPause = event; }

	public static void SetOnBackKeyEvent(Runnable event) { onBackKey = event; }

	@Override
	protected void onPause() {
		super.onPause();
		if (onPause != null) onPause.run();
	}

	/** The back key goes to the game; the Activity does not close itself. */
	@Override
	public void onBackPressed() {
		if (onBackKey != null) onBackKey.run();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		onBackPressed();
		return true;
	}

	@Override
	protected void onDestroy() {
		SECore.Shutdown();
		super.onDestroy();
	}

	public static void LogError(String message) { Log.e("SpinEngine", message); }

	public static void LogMessage(String message) { Log.i("SpinEngine", message); }
}
