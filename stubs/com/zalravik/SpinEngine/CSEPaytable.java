// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.util.ArrayList;

/**
 * The paytable: a background with the reel set's symbols placed on it. While it is shown it works
 * out each placed symbol's pays for every count that pays, through the symbol's pay callback, and
 * for a feature symbol the counts that start the feature. A tap in its hotspot runs its event.
 */
public class CSEPaytable extends TWindow {
	/** A placed symbol and the pay texts worked out for it. */
	static class Entry {
		int symbol, x, y, alignment;
		boolean feature;
		final ArrayList<String> pays = new ArrayList<String>();
	}

	CSEReelSet reelSet;
	final ArrayList<Entry> entries = new ArrayList<Entry>();
	int symbolWidth, symbolHeight;
	CSEFont font;
	float fontSize;
	TColor32 color;
	CSETexture background;
	TRect hotspot;
	SECore.CSEEvent onClick;

	public void SetReelSet(CSEReelSet reelSet) { this.reelSet = reelSet; }

	/** Places the symbol at that point; a feature symbol also lists the counts that start its feature. */
	public void SetSymbol(int symbol, int x, int y, boolean feature, int alignment) {
		Entry e = new Entry();
		e.symbol = symbol; e.x = x; e.y = y; e.feature = feature; e.alignment = alignment;
		entries.add(e);
	}

	public void SetSymbolSize(int width, int height) { symbolWidth = width; symbolHeight = height; }

	public void SetFont(CSEFont font, float size, TColor32 color) { this.font = font; fontSize = size; this.color = color; }

	public void SetBackgroundImage(CSETexture image) { background = image; }

	/** The area, by its corners, that a tap runs the click event in. */
	public void SetHotspot(int x1, int y1, int x2, int y2) { hotspot = new TRect(x1, y1, x2, y2); }

	public void SetOnClickEvent(SECore.CSEEvent event) { onClick = event; }

	/** Enabled, with every window above it, and on the screen. */
	boolean Shown() {
		for (TWindow w = this; w != null; w = w.GetParent()) if (!w.IsEnabled()) return false;
		return SECore.IsChild(this);
	}

	/** Each placed symbol's pay for every count up to the reel count, at the current bet. */
	void WorkOutPays() {
		for (Entry e : entries) {
			e.pays.clear();
			if (e.symbol >= reelSet.GetSymbolCount()) continue;
			CSEReelSet.Symbol s = reelSet.symbols.get(e.symbol);
			for (int n = reelSet.GetReelCount(); n >= 1; n--) {
				SECore.FloatPtr pay = new SECore.FloatPtr();
				if (s.pay != null && s.pay.Process(n, pay) && pay.value > 0) e.pays.add(n + " - " + SECore.FormatString(pay.value, 2));
				if (e.feature && s.feature != null && s.feature.Process(n, new SECore.FloatPtr())) e.pays.add(n + " - FEATURE");
			}
		}
	}

	@Override
	protected void OnUpdate(long now) { if (reelSet != null && Shown()) WorkOutPays(); }

	@Override
	protected boolean TakesTouches() { return true; }

	@Override
	public void OnTouch(int action, float lx, float ly) { if (action == 1 && hotspot != null && hotspot.Contains(lx, ly) && onClick != null) onClick.Process(); }

	/** The pay texts of each placed symbol. */
	@Override
	public String Describe() {
		StringBuilder b = new StringBuilder();
		for (Entry e : entries) b.append(" | ").append(e.symbol).append(": ").append(String.join(", ", e.pays));
		return b.toString().trim();
	}
}
