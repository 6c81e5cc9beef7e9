// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

/** A colour as red, green, blue and alpha, each 0 to 255. */
public class TColor32 {
	public int r, g, b, a;

	public TColor32(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; }

	/** The colour as an Android ARGB value. */
	public int ToARGB() { return (a << 24) | (r << 16) | (g << 8) | b; }
}
