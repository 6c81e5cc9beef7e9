// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/** An image set: a texture, or the used area of it, cut into patterns (frames) of one size. */
public class CSEAnimation {
	CSETexture image;
	int patternWidth, patternHeight;
	int areaX, areaY, areaWidth, areaHeight;

	public void SetImage(CSETexture image) { this.image = image; }

	public CSETexture GetImage() { return image; }

	public void SetPatternWidth(int width) { patternWidth = width; }

	public void SetPatternHeight(int height) { patternHeight = height; }

	public int GetPatternWidth() { return patternWidth > 0 ? patternWidth : AreaWidth(); }

	public int GetPatternHeight() { return patternHeight > 0 ? patternHeight : AreaHeight(); }

	/** The part of the texture the patterns are cut from: left, top, width, height. */
	public void SetUsedArea(int x, int y, int width, int height) { areaX = x; areaY = y; areaWidth = width; areaHeight = height; }

	int AreaWidth() { return areaWidth > 0 ? areaWidth : image != null ? image.GetWidth() : 0; }

	int AreaHeight() { return areaHeight > 0 ? areaHeight : image != null ? image.GetHeight() : 0; }

	/** How many patterns the used area holds, row by row. */
	public int GetPatternCount() {
		int w = GetPatternWidth(), h = GetPatternHeight();
		if (w <= 0 || h <= 0) return 1;
		return Math.max(1, (AreaWidth() / w) * (AreaHeight() / h));
	}

	/** The texture rectangle of a pattern: left, top, right, bottom. */
	public TRect GetPatternRect(int index) {
		int w = GetPatternWidth(), h = GetPatternHeight();
		int columns = Math.max(1, w > 0 ? AreaWidth() / w : 1);
		int px = areaX + (index % columns) * w, py = areaY + (index / columns) * h;
		return new TRect(px, py, px + w, py + h);
	}
}
