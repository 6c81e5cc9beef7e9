// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

public class TPoint {
	public int x, y;

	public TPoint() {}

	public TPoint(int x, int y) { this.x = x; this.y = y; }
}
