// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/** Ticks its event at its interval, or every frame when it has none, while enabled and on the screen. */
public class CSETimer extends TWindow {
	int interval;
	long last = -1;
	SECore.CSEEvent onTick;

	/** Sets the interval and counts it afresh from the next frame. */
	public void SetInterval(int ms) { interval = ms; last = -1; }

	public void SetOnTickEvent(SECore.CSEEvent event) { onTick = event; }

	@Override
	public void Enable() { if (!enabled) last = -1; super.Enable(); }

	@Override
	protected void OnUpdate(long now) {
		if (!enabled) return;
		if (last < 0) last = now;
		if (now - last >= interval) {
			last = now;
			if (onTick != null) onTick.Process();
		}
	}
}
