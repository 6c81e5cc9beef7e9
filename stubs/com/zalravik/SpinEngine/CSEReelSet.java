// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The reels: strips of symbols that spin, land and pay their lines. SKELETON: behaviour to come. */
public class CSEReelSet extends TWindow {
	public enum PaylineOrder { Payline_LeftToRight, Payline_BothWays }

	public static class PaylineInfo { public float PayAmount; public int Wildcards; }

	public int AddSymbol(CSETexture texture, int width, int height, int shows, SECore.CSESymbolEvent pay) { return 0; }
	public int AddSymbol(CSETexture texture, int width, int height, int shows, SECore.CSESymbolEvent pay, SECore.CSESymbolEvent feature, boolean scatter, boolean wild, int rows, SECore.CSEAnimationEvent onAnimationEnd, float animationSpeed) { return 0; }
	public void SetSymbolBounds(int symbol, float x, float y, float width, float height) {}
	public void SetSymbolMaxShows(int symbol, int shows) {}
	public void SetSymbolMaxShowsOnReels(int symbol, int... shows) {}
	public void RemoveSymbol(int symbol) {}
	public int GetSymbolCount() { return 0; }
	public CSEAnimation GetSymbolAnimation(int symbol) { return new CSEAnimation(); }
	public void SetSymbolDetail(int detail) {}
	public void SetReelCount(int count) {}
	public int GetReelCount() { return 5; }
	public void SetVisibleSymbols(int rows) {}
	public int GetVisibleSymbols() { return 3; }
	public void SetReelHeight(int height) {}
	public void RandomizeReels() {}
	public void RandomizeReelsBack() {}
	public void Spin(int reel, int steps) {}
	public void Stop() {}
	public void Terminate() {}
	public void TerminateAnimations() {}
	public boolean Running() { return false; }
	public void SetReelItem(int reel, int pos, int symbol) {}
	public int GetSymbolID(int reel, int row) { return 0; }
	public void SetReelItemImage(int reel, int row, CSEAnimation image, float speed) {}
	public void SetReelItemAnimation(int reel, int row, boolean play, boolean loop) {}
	public void SetReelItemAnimationFrame(int reel, int row, float frame) {}
	public void SetAnimationLoop(int reel, int row, boolean loop) {}
	public boolean IsReelItemAnimated(int reel, int row) { return false; }
	public void SetOnAnimationEnd(int symbol, SECore.CSEAnimationEvent event) {}
	public void SetOnReelSpinEnd(SECore.CSEReelEvent event) {}
	public void SetOnReelLand(SECore.CSEReelEvent event) {}
	public void SetOnSpinEnd(SECore.CSEEvent event) {}
	public void SetPaylineUpdater(SECore.CSEEvent event) {}
	public void AddPayline(PaylineOrder order, int count, int... cells) {}
	public int GetPaylineCount() { return 20; }
	public PaylineInfo GetPaylineInfo(int index) { return new PaylineInfo(); }
	public float GetSymbolPayInfo(int symbol) { return 0; }
	public void AnimatePayline(int index) {}
	public void StopPaylineAnimation(int index) {}
	public boolean PaylineAnimationCompleted(int index) { return true; }
	public void HighlightSymbol(int reel, int row) {}
	public void FullHighlight() {}
	public void NoHighlights() {}
	public void GetSymbolCenter(int reel, int row, TVec2 center) {}
	public void GetSymbolAtXY(int x, int y, TPoint cell) {}
	public void SetOnClickEvent(SECore.CSEMouseEvent event) {}
	public SECore.CSEMouseEvent GetOnClickEvent() { return null; }
	public void SetReelMask(CSETexture mask) {}
	public void SetReelSeparatorSize(int size) {}
	public void SetFlasher(CSETexture texture, int x, int y, int width, int height) {}
	public void SetBorderSize() {}
	public void SetBouncebackSpeed(int speed) {}
	public void SetMaxBend(float bend) {}
	public void SetMinSize(float size) {}
}
