// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The paytable: each placed symbol's pays worked out through its callback. SKELETON. */
public class CSEPaytable extends TWindow {
	public void SetReelSet(CSEReelSet reelSet) {}
	public void SetSymbol(int symbol, int x, int y, boolean feature, int alignment) {}
	public void SetSymbolSize(int width, int height) {}
	public void SetFont(CSEFont font, float size, TColor32 color) {}
	public void SetBackgroundImage(CSETexture image) {}
	public void SetHotspot(int x1, int y1, int x2, int y2) {}
	public void SetOnClickEvent(SECore.CSEEvent event) {}
}
