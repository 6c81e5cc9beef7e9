// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/** A fade of the whole screen to black; when it is done it runs its event and removes itself. */
public class CSEScreenFade extends TWindow {
	float level, speed = 0.05f;
	SECore.CSEEvent onFadeFinish;

	public CSEScreenFade() { SetBounds(0, 0, SECoreRendering.GetScreenWidth(), SECoreRendering.GetScreenHeight()); }

	public void SetFadeSpeed(float perTick) { speed = perTick; }

	public void SetOnFadeFinish(SECore.CSEEvent event) { onFadeFinish = event; }

	@Override
	protected void OnUpdate(long now) {
		level = Math.min(1, level + speed);
		if (level < 1) return;
		Destroy();
		if (onFadeFinish != null) onFadeFinish.Process();
	}

	@Override
	protected void OnDraw(TRenderer r) { r.FillRect(0, 0, width, height, Math.round(level * 255) << 24); }

	/** The screen takes no touches while it fades. */
	@Override
	protected boolean TakesTouches() { return true; }
}
