// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

/** The design screen size; Canvas drawing needs no batching, so the flush calls do nothing. */
public class SECoreRendering {
	static float designWidth = 800, designHeight = 600;

	public static void SetScreenDesignSize(int width, int height) { designWidth = width; designHeight = height; }

	public static float GetScreenWidth() { return designWidth; }

	public static float GetScreenHeight() { return designHeight; }

	public static void Flush() {}

	public static void ChangeTexture() {}

	public static void ChangeBlendMode() {}
}
