// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/** A slider whose position follows the touch across its width, from 0 to its maximum; each change runs its event. */
public class CSESlider extends TWindow {
	CSETexture image;
	int position, maxPosition = 100;
	SECore.CSEEvent onClick;

	public void SetSliderImage(CSETexture image) { this.image = image; }

	public void SetMaxPosition(int max) { maxPosition = max; }

	public void SetPosition(int position) { this.position = Math.max(0, Math.min(maxPosition, position)); }

	public int GetPosition() { return position; }

	public void SetOnClick(SECore.CSEEvent event) { onClick = event; }

	@Override
	protected boolean TakesTouches() { return true; }

	@Override
	public void OnTouch(int action, float lx, float ly) {
		SetPosition(Math.round(lx / Math.max(1, width) * maxPosition));
		if (onClick != null) onClick.Process();
	}

	/** The knob, as high as the slider, at its position along the width. */
	@Override
	protected void OnDraw(TRenderer r) {
		android.graphics.Bitmap b = image != null ? image.GetBitmap() : null;
		if (b == null) return;
		float w = b.getWidth() * height / b.getHeight();
		r.DrawImage(b, 0, 0, b.getWidth(), b.getHeight(), (width - w) * position / Math.max(1, maxPosition), 0, w, height, 1);
	}

	@Override
	public String Describe() { return "position " + position + " of " + maxPosition; }
}
