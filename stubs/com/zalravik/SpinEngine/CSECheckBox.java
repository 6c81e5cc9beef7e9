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

	public CSETexture GetImage() { return image; }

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

	@Override
	public String Describe() { return checked ? "checked" : "unchecked"; }
}
