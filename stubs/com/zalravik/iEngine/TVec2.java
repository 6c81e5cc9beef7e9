// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

public class TVec2 {
	public float x, y;

	public TVec2() {}

	public TVec2(float x, float y) { this.x = x; this.y = y; }
}
