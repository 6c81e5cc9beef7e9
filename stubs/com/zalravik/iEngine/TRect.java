// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

/** A rectangle given by its corners. */
public class TRect {
	public int x1, y1, x2, y2;

	public TRect() {}

	public TRect(int x1, int y1, int x2, int y2) { this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2; }

	public boolean Contains(float x, float y) { return x >= x1 && x < x2 && y >= y1 && y < y2; }
}
