// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A button: its image set's patterns by state (normal, mouse over, pressed, disabled). An
 * inactive button shows its disabled pattern and takes no click; a tap released on it runs its
 * click event.
 */
public class CSEButton extends TWindow {
	final CSEAnimation imageSet = new CSEAnimation();
	int normalID, mouseoverID, mousedownID, disabledID;
	boolean active = true, pressed;
	SECore.CSEEvent onClick;

	public CSEButton() {}

	public CSEButton(CSETexture image) { imageSet.SetImage(image); }

	public CSEAnimation GetImageSet() { return imageSet; }

	public void SetGraphic(CSETexture image) { imageSet.SetImage(image); }

	public void SetNormalID(int id) { normalID = id; }

	public void SetMouseoverID(int id) { mouseoverID = id; }

	public void SetMousedownID(int id) { mousedownID = id; }

	public void SetDisabledID(int id) { disabledID = id; }

	public void SetActive() { SetActive(true); }

	public void SetActive(boolean on) { active = on; if (!on) pressed = false; }

	public boolean IsActive() { return active; }

	public void SetonClick(SECore.CSEEvent event) { onClick = event; }

	/** The pattern the button shows now. */
	public int GetCurrentID() { return !active ? disabledID : pressed ? mousedownID : normalID; }

	@Override
	protected boolean TakesTouches() { return true; }

	@Override
	public void OnTouch(int action, float lx, float ly) {
		if (!active) return;
		if (action == 0) pressed = true;
		else if (action == 2) pressed = lx >= 0 && ly >= 0 && lx < width && ly < height;
		else if (action == 1) {
			boolean click = pressed;
			pressed = false;
			if (click && onClick != null) onClick.Process();
		}
	}

	/** The pattern for the button's state stretched over its bounds; without an image nothing. */
	@Override
	protected void OnDraw(TRenderer r) {
		CSETexture t = imageSet.GetImage();
		if (t == null || t.GetBitmap() == null) return;
		TRect s = imageSet.GetPatternRect(GetCurrentID());
		r.DrawImage(t.GetBitmap(), s.x1, s.y1, s.x2, s.y2, 0, 0, width, height, 1);
	}

	@Override
	public String Describe() { return (imageSet.GetImage() != null ? imageSet.GetImage().GetName() + " " : "") + (active ? "active" : "inactive"); }
}
