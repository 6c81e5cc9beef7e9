// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A check box: the image holds the unchecked frame over the checked one. A tap toggles it and
 * runs its event.
 */
public class CSECheckBox extends TWindow {
	CSETexture image;
	int frameWidth, frameHeight;
	boolean checked;
	SECore.CSEEvent onClick;

	/** A frame size of 0 splits the image into two frames of its full width. */
	public void SetCheckBoxImage(CSETexture image, int frameWidth, int frameHeight) { this.image = image; this.frameWidth = frameWidth; this.frameHeight = frameHeight; }

	public void SetChecked(boolean on) { checked = on; }

	public boolean GetChecked() { return checked; }

	public void SetOnClick(SECore.CSEEvent event) { onClick = event; }

	@Override
	protected boolean TakesTouches() { return true; }

	@Override
	public void OnTouch(int action, float lx, float ly) {
		if (action != 1) return;
		checked = !checked;
		if (onClick != null) onClick.Process();
	}

	/** The unchecked (upper) or checked (lower) frame stretched over the bounds. */
	@Override
	protected void OnDraw(TRenderer r) {
		android.graphics.Bitmap b = image != null ? image.GetBitmap() : null;
		if (b == null) return;
		int w = frameWidth > 0 ? frameWidth : b.getWidth(), h = frameHeight > 0 ? frameHeight : b.getHeight() / 2;
		r.DrawImage(b, 0, checked ? h : 0, w, checked ? 2 * h : h, 0, 0, width, height, 1);
	}

	@Override
	public String Describe() { return checked ? "checked" : "unchecked"; }
}
