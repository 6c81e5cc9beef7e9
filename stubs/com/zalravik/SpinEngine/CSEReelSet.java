// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The reels: each reel is a strip of symbol ids, a symbol standing on it as many times as its
 * show count. Rows and positions count from the top visible row of the place the reel stops at;
 * a spinning reel still has its offset (in symbols) to run. Paylines number the cells from 1, row
 * by row. Animation speeds count frames per 16 ms.
 */
public class CSEReelSet extends TWindow {
	public enum PaylineOrder { Payline_LeftToRight, Payline_BothWays }

	public static class PaylineInfo { public float PayAmount; public int Wildcards; }

	/** A symbol: its frames, show counts (per reel when set), callbacks and kind. */
	static class Symbol {
		final CSEAnimation animation = new CSEAnimation();
		int shows;
		int[] reelShows;
		SECore.CSESymbolEvent pay, feature;
		boolean scatter, wild;
		int rows = 1;
		SECore.CSEAnimationEvent onAnimationEnd;
		float animationSpeed;
	}

	/** A visible cell's animation, and the image it plays instead of its symbol's frames. */
	static class Cell {
		boolean animated, loop;
		float frame, speed;
		CSEAnimation image;
	}

	/** How fast a reel turns, in symbols per millisecond. */
	static final float STEPS_PER_MS = 0.05f;
	/** How long a payline's animation runs. */
	static final int PAYLINE_MS = 1000;

	final ArrayList<Symbol> symbols = new ArrayList<Symbol>();
	final ArrayList<int[]> paylines = new ArrayList<int[]>();
	final ArrayList<PaylineOrder> paylineOrders = new ArrayList<PaylineOrder>();
	int reelCount, visibleRows = 3;
	int[][] strips = new int[0][];
	int[] tops = new int[0];
	float[] offsets = new float[0];
	Cell[][] cells = new Cell[0][];
	boolean[][] highlighted = new boolean[0][];
	boolean spinning;
	int animatedPayline = -1;
	long paylineStart, lastUpdate = -1;
	SECore.CSEReelEvent onReelSpinEnd, onReelLand;
	SECore.CSEEvent onSpinEnd, paylineUpdater;
	SECore.CSEMouseEvent onClick;
	CSETexture reelMask, flasher;
	TRect flasherRect;
	int separatorSize, reelHeight, symbolDetail, bouncebackSpeed;
	float maxBend, minSize;
	boolean border;

	/** Adds a plain symbol; its id (index) is returned. */
	public int AddSymbol(CSETexture texture, int width, int height, int shows, SECore.CSESymbolEvent pay) {
		return AddSymbol(texture, width, height, shows, pay, null, false, false, 1, null, 0.125f);
	}

	/** Adds a symbol cut in frames of that size; a scatter counts anywhere, a wild stands in on lines, rows is how many rows it covers. */
	public int AddSymbol(CSETexture texture, int width, int height, int shows, SECore.CSESymbolEvent pay, SECore.CSESymbolEvent feature, boolean scatter, boolean wild, int rows, SECore.CSEAnimationEvent onAnimationEnd, float animationSpeed) {
		Symbol s = new Symbol();
		s.animation.SetImage(texture);
		s.animation.SetPatternWidth(width);
		s.animation.SetPatternHeight(height);
		s.shows = shows;
		s.pay = pay;
		s.feature = feature;
		s.scatter = scatter;
		s.wild = wild;
		s.rows = Math.max(1, rows);
		s.onAnimationEnd = onAnimationEnd;
		s.animationSpeed = animationSpeed;
		symbols.add(s);
		return symbols.size() - 1;
	}

	Symbol Get(int id) { return id >= 0 && id < symbols.size() ? symbols.get(id) : null; }

	/** The symbol's region of its texture, where its frames are cut from. */
	public void SetSymbolBounds(int symbol, float x, float y, float width, float height) { symbols.get(symbol).animation.SetUsedArea((int)x, (int)y, (int)width, (int)height); }

	/** How many times the symbol stands on every reel, from the next shuffle on. */
	public void SetSymbolMaxShows(int symbol, int shows) { symbols.get(symbol).shows = shows; symbols.get(symbol).reelShows = null; }

	/** The reel count given, then one show count for each of those reels. */
	public void SetSymbolMaxShowsOnReels(int symbol, int... shows) {
		int[] perReel = new int[Math.min(shows[0], shows.length - 1)];
		System.arraycopy(shows, 1, perReel, 0, perReel.length);
		symbols.get(symbol).reelShows = perReel;
	}

	public void RemoveSymbol(int symbol) { symbols.remove(symbol); }

	public int GetSymbolCount() { return symbols.size(); }

	public CSEAnimation GetSymbolAnimation(int symbol) { return symbols.get(symbol).animation; }

	public void SetSymbolDetail(int detail) { symbolDetail = detail; }

	/** Rebuilds the reels, drops the paylines and runs the payline updater for the new count. */
	public void SetReelCount(int count) {
		reelCount = count;
		strips = new int[count][];
		tops = new int[count];
		offsets = new float[count];
		spinning = false;
		RandomizeReels();
		paylines.clear();
		paylineOrders.clear();
		if (paylineUpdater != null) paylineUpdater.Process();
	}

	public int GetReelCount() { return reelCount; }

	public void SetVisibleSymbols(int rows) { visibleRows = rows; ResetCells(); }

	public int GetVisibleSymbols() { return visibleRows; }

	public void SetReelHeight(int height) { reelHeight = height; }

	void ResetCells() {
		cells = new Cell[reelCount][visibleRows];
		highlighted = new boolean[reelCount][visibleRows];
		for (int r = 0; r < reelCount; r++) ResetCells(r);
		FullHighlight();
	}

	void ResetCells(int reel) { for (int t = 0; t < visibleRows; t++) cells[reel][t] = new Cell(); }

	/** The symbols a reel's strip holds by the show counts, shuffled. */
	ArrayList<Integer> Pool(int reel) {
		ArrayList<Integer> pool = new ArrayList<Integer>();
		for (int id = 0; id < symbols.size(); id++) {
			Symbol s = symbols.get(id);
			int n = s.reelShows == null ? s.shows : reel < s.reelShows.length ? s.reelShows[reel] : 0;
			for (int i = 0; i < n; i++) pool.add(id);
		}
		Collections.shuffle(pool, SECore.random);
		return pool;
	}

	static int[] ToArray(ArrayList<Integer> list) {
		int[] a = new int[list.size()];
		for (int i = 0; i < a.length; i++) a[i] = list.get(i);
		return a;
	}

	/** Reshuffles every reel from the show counts. */
	public void RandomizeReels() {
		for (int r = 0; r < reelCount; r++) { strips[r] = ToArray(Pool(r)); tops[r] = 0; }
		ResetCells();
	}

	/** Reshuffles every reel from the show counts but keeps the visible rows as they are. */
	public void RandomizeReelsBack() {
		for (int r = 0; r < reelCount; r++) {
			ArrayList<Integer> pool = Pool(r), strip = new ArrayList<Integer>();
			for (int t = 0; t < visibleRows && strips[r].length > 0; t++) strip.add(Item(r, t));
			for (Integer id : strip) pool.remove(id);
			strip.addAll(pool);
			strips[r] = ToArray(strip);
			tops[r] = 0;
		}
	}

	/** Moves the reel that many symbols on; more steps on a turning reel extend its spin. */
	public void Spin(int reel, int steps) {
		if (steps <= 0 || strips[reel].length == 0) return;
		tops[reel] = Index(reel, steps);
		offsets[reel] += steps;
		spinning = true;
		ResetCells(reel);
	}

	/** Ends every spin at once, without its events. */
	public void Stop() {
		for (int r = 0; r < reelCount; r++) offsets[r] = 0;
		spinning = false;
	}

	/** Lands every turning reel at its place now, with all the events. */
	public void Terminate() {
		for (int r = 0; r < reelCount; r++) if (offsets[r] > 0) { offsets[r] = 0; Land(r); }
		if (spinning && !Running()) FinishSpin();
	}

	public void TerminateAnimations() {
		for (Cell[] reel : cells) for (Cell c : reel) c.animated = false;
		animatedPayline = -1;
	}

	public boolean Running() {
		for (int r = 0; r < reelCount; r++) if (offsets[r] > 0) return true;
		return false;
	}

	void Land(int reel) {
		if (onReelSpinEnd != null) onReelSpinEnd.Process(reel);
		if (onReelLand != null) onReelLand.Process(reel);
	}

	/** After the last reel: each symbol with a feature callback is counted on screen; when the callback says so its cells play once. Then the spin-end event. */
	void FinishSpin() {
		spinning = false;
		for (int id = 0; id < symbols.size(); id++) {
			if (symbols.get(id).feature == null) continue;
			ArrayList<Cell> found = new ArrayList<Cell>();
			for (int r = 0; r < reelCount; r++) for (int t = 0; t < visibleRows; t++) if (GetSymbolID(r, t) == id) found.add(cells[r][t]);
			if (found.isEmpty() || !symbols.get(id).feature.Process(found.size(), new SECore.FloatPtr())) continue;
			for (Cell c : found) { c.animated = true; c.loop = false; c.frame = 0; c.image = null; }
		}
		if (onSpinEnd != null) onSpinEnd.Process();
	}

	/**
	 * The strip index that many places from the reel's top visible row. Past the end the reel runs
	 * on through the part after the first visible rows, the part RandomizeReelsBack reshuffles.
	 */
	int Index(int reel, int pos) {
		int n = strips[reel].length, i = tops[reel] + pos;
		if (i < 0 || n <= visibleRows) return (i % n + n) % n;
		return i < n ? i : visibleRows + (i - visibleRows) % (n - visibleRows);
	}

	/** The strip item that many places from the reel's top visible row. */
	int Item(int reel, int pos) { return strips[reel].length == 0 ? -1 : strips[reel][Index(reel, pos)]; }

	/** Writes the strip item that many places from the top visible row. */
	public void SetReelItem(int reel, int pos, int symbol) {
		if (strips[reel].length == 0) return;
		strips[reel][Index(reel, pos)] = symbol;
		if (pos >= 0 && pos < visibleRows) cells[reel][pos] = new Cell();
	}

	/** The symbol showing in that row; a tall symbol above covers the rows under it. */
	public int GetSymbolID(int reel, int row) {
		if (reel < 0 || reel >= reelCount || row < 0 || row >= visibleRows) return -1;
		for (int k = 1; k < 4; k++) {
			Symbol s = Get(Item(reel, row - k));
			if (s != null && s.rows > k) return Item(reel, row - k);
		}
		return Item(reel, row);
	}

	/** The cell plays this image instead of its symbol's frames; its symbol's end event does not fire for it. */
	public void SetReelItemImage(int reel, int row, CSEAnimation image, float speed) { cells[reel][row].image = image; cells[reel][row].speed = speed; }

	public void SetReelItemAnimation(int reel, int row, boolean play, boolean loop) { Cell c = cells[reel][row]; c.animated = play; c.loop = loop; c.frame = 0; }

	public void SetReelItemAnimationFrame(int reel, int row, float frame) { cells[reel][row].frame = frame; }

	public void SetAnimationLoop(int reel, int row, boolean loop) { cells[reel][row].loop = loop; }

	public boolean IsReelItemAnimated(int reel, int row) { return cells[reel][row].animated; }

	public void SetOnAnimationEnd(int symbol, SECore.CSEAnimationEvent event) { symbols.get(symbol).onAnimationEnd = event; }

	public void SetOnReelSpinEnd(SECore.CSEReelEvent event) { onReelSpinEnd = event; }

	public void SetOnReelLand(SECore.CSEReelEvent event) { onReelLand = event; }

	public void SetOnSpinEnd(SECore.CSEEvent event) { onSpinEnd = event; }

	public void SetPaylineUpdater(SECore.CSEEvent event) { paylineUpdater = event; }

	/** A line of count cells, numbered from 1 row by row. */
	public void AddPayline(PaylineOrder order, int count, int... cells) {
		int[] line = new int[count];
		for (int i = 0; i < count; i++) line[i] = cells[i] - 1;
		paylines.add(line);
		paylineOrders.add(order);
	}

	public int GetPaylineCount() { return paylines.size(); }

	/** What the line pays now, and the wilds in its paying run. */
	public PaylineInfo GetPaylineInfo(int index) { return Pay(index, null); }

	/** Pays the line from its first symbol over its run, wilds standing in; both ways takes the better end. The run's cells go to the list. */
	PaylineInfo Pay(int index, ArrayList<Integer> runCells) {
		int[] line = paylines.get(index);
		ArrayList<Integer> leftCells = new ArrayList<Integer>(), rightCells = new ArrayList<Integer>();
		PaylineInfo best = Run(line, false, leftCells);
		if (paylineOrders.get(index) == PaylineOrder.Payline_BothWays) {
			PaylineInfo right = Run(line, true, rightCells);
			if (right.PayAmount > best.PayAmount) { best = right; leftCells = rightCells; }
		}
		if (runCells != null) runCells.addAll(leftCells);
		return best;
	}

	PaylineInfo Run(int[] line, boolean reverse, ArrayList<Integer> runCells) {
		PaylineInfo info = new PaylineInfo();
		int first = -1, symbol = -1, run = 0, wilds = 0;
		for (int k = 0; k < line.length && reelCount > 0; k++) {
			int cell = line[reverse ? line.length - 1 - k : k], id = GetSymbolID(cell % reelCount, cell / reelCount);
			Symbol s = Get(id);
			if (s == null || s.scatter || (!s.wild && symbol >= 0 && id != symbol)) break;
			if (first < 0) first = id;
			if (s.wild) wilds++;
			else symbol = id;
			run++;
			runCells.add(cell);
		}
		if (symbol < 0) symbol = first;
		Symbol s = Get(symbol);
		SECore.FloatPtr pay = new SECore.FloatPtr();
		if (run > 0 && s.pay != null && s.pay.Process(run, pay) && pay.value > 0) { info.PayAmount = pay.value; info.Wildcards = wilds; }
		else runCells.clear();
		return info;
	}

	/** A scatter's pay for how many times it shows anywhere on screen. */
	public float GetSymbolPayInfo(int symbol) {
		int count = 0;
		for (int r = 0; r < reelCount; r++) for (int t = 0; t < visibleRows; t++) if (GetSymbolID(r, t) == symbol) count++;
		SECore.FloatPtr pay = new SECore.FloatPtr();
		Symbol s = Get(symbol);
		return count > 0 && s.pay != null && s.pay.Process(count, pay) ? pay.value : 0;
	}

	/** Highlights the line's paying run and runs its animation for a while. */
	public void AnimatePayline(int index) {
		ArrayList<Integer> run = new ArrayList<Integer>();
		Pay(index, run);
		NoHighlights();
		for (int cell : run) HighlightSymbol(cell % reelCount, cell / reelCount);
		animatedPayline = index;
		paylineStart = TPlatform.GetInstance().Timer();
	}

	public void StopPaylineAnimation(int index) { if (animatedPayline == index) animatedPayline = -1; }

	public boolean PaylineAnimationCompleted(int index) { return animatedPayline != index || TPlatform.GetInstance().Timer() - paylineStart >= PAYLINE_MS; }

	public void HighlightSymbol(int reel, int row) { highlighted[reel][row] = true; }

	public void FullHighlight() { for (boolean[] reel : highlighted) java.util.Arrays.fill(reel, true); }

	public void NoHighlights() { for (boolean[] reel : highlighted) java.util.Arrays.fill(reel, false); }

	float CellWidth() { return reelCount == 0 ? 0 : (width - separatorSize * (reelCount - 1)) / reelCount; }

	float CellHeight() { return height / Math.max(1, visibleRows); }

	/** The cell's centre on the screen. */
	public void GetSymbolCenter(int reel, int row, TVec2 center) {
		TVec2 p = ClientToScreen(new TVec2(reel * (CellWidth() + separatorSize) + CellWidth() / 2, (row + 0.5f) * CellHeight()));
		center.x = p.x;
		center.y = p.y;
	}

	/** The cell (reel in x, row in y) under a screen point, the nearest one outside the reels. */
	public void GetSymbolAtXY(int x, int y, TPoint cell) {
		TVec2 origin = ClientToScreen(new TVec2(0, 0));
		cell.x = Math.max(0, Math.min(reelCount - 1, (int)Math.floor((x - origin.x) / (CellWidth() + separatorSize))));
		cell.y = Math.max(0, Math.min(visibleRows - 1, (int)Math.floor((y - origin.y) / CellHeight())));
	}

	/** The event a touch on the reels calls, with the point in the reel set's coordinates. */
	public void SetOnClickEvent(SECore.CSEMouseEvent event) { onClick = event; }

	public SECore.CSEMouseEvent GetOnClickEvent() { return onClick; }

	@Override
	protected boolean TakesTouches() { return super.TakesTouches() || onClick != null; }

	@Override
	public void OnTouch(int action, float lx, float ly) { if (action == 0 && onClick != null) onClick.Process(new TPoint((int)lx, (int)ly), true); }

	public void SetReelMask(CSETexture mask) { reelMask = mask; }

	public void SetReelSeparatorSize(int size) { separatorSize = size; }

	public void SetFlasher(CSETexture texture, int x, int y, int width, int height) { flasher = texture; flasherRect = new TRect(x, y, x + width, y + height); }

	public void SetBorderSize() { border = true; }

	public void SetBouncebackSpeed(int speed) { bouncebackSpeed = speed; }

	public void SetMaxBend(float bend) { maxBend = bend; }

	public void SetMinSize(float size) { minSize = size; }

	/** Turns the reels, landing each in turn, and plays the cells' animations. */
	@Override
	protected void OnUpdate(long now) {
		float ms = lastUpdate < 0 ? SECore.FRAME_DELAY : now - lastUpdate;
		lastUpdate = now;
		for (int r = 0; r < reelCount; r++) {
			if (offsets[r] <= 0) continue;
			offsets[r] = Math.max(0, offsets[r] - ms * STEPS_PER_MS);
			if (offsets[r] == 0) Land(r);
		}
		if (spinning && !Running()) FinishSpin();
		for (int r = 0; r < cells.length; r++) for (int t = 0; t < cells[r].length; t++) {
			Cell c = cells[r][t];
			Symbol s = Get(GetSymbolID(r, t));
			if (!c.animated || (s == null && c.image == null)) continue;
			int frames = (c.image != null ? c.image : s.animation).GetPatternCount();
			c.frame += (c.image != null ? c.speed : s.animationSpeed) * ms / SECore.FRAME_DELAY;
			if (c.frame < frames) continue;
			if (c.loop) { c.frame %= frames; continue; }
			c.frame = frames - 1;
			c.animated = false;
			if (c.image == null && s.onAnimationEnd != null) s.onAnimationEnd.Process(r, t);
		}
	}

	/** Draws a pattern of the image set (clamped to its last) into the rectangle, keeping its shape, centred. */
	static void DrawPattern(TRenderer r, CSEAnimation a, int index, float x, float y, float w, float h) {
		if (a != null && a.GetImage() != null) DrawFit(r, a.GetImage(), a.GetPatternRect(Math.max(0, Math.min(a.GetPatternCount() - 1, index))), x, y, w, h);
	}

	/** Draws the part of the texture into the rectangle, keeping its shape, centred. */
	static void DrawFit(TRenderer r, CSETexture t, TRect s, float x, float y, float w, float h) {
		if (t.GetBitmap() == null) return;
		float f = Math.min(w / Math.max(1, s.x2 - s.x1), h / Math.max(1, s.y2 - s.y1)), dw = (s.x2 - s.x1) * f, dh = (s.y2 - s.y1) * f;
		r.DrawImage(t.GetBitmap(), s.x1, s.y1, s.x2, s.y2, x + (w - dw) / 2, y + (h - dh) / 2, dw, dh, 1);
	}

	/**
	 * Each reel within its column, clipped to the reel set: a turning reel scrolls down to its place,
	 * a landed one shows each cell's frame or image; a tall symbol covers the rows under it. Cells
	 * not highlighted are dimmed, the animated payline's cells blink with the flasher, and the
	 * separators lie between the reels.
	 */
	@Override
	protected void OnDraw(TRenderer r) {
		float cw = CellWidth(), ch = CellHeight();
		boolean blink = TPlatform.GetInstance().Timer() / 250 % 2 == 0;
		r.Clip(0, 0, width, height);
		for (int reel = 0; reel < reelCount; reel++) {
			float x = reel * (cw + separatorSize), o = offsets[reel];
			if (reel > 0) r.FillRect(x - separatorSize, 0, separatorSize, height, 0xff000000);
			for (int pos = (int)o - 3; pos <= (int)o + visibleRows; pos++) {
				Symbol s = Get(Item(reel, pos));
				boolean covered = false;
				for (int k = 1; k < 4; k++) { Symbol above = Get(Item(reel, pos - k)); covered |= above != null && above.rows > k; }
				if (s == null || covered) continue;
				int row = pos - (int)o;
				Cell c = o == 0 && row >= 0 && row < visibleRows ? cells[reel][row] : null;
				DrawPattern(r, c != null && c.image != null ? c.image : s.animation, c != null ? (int)c.frame : 0, x, (pos - o) * ch, cw, ch * s.rows);
			}
			for (int t = 0; t < visibleRows && o == 0; t++) {
				if (!highlighted[reel][t]) r.FillRect(x, t * ch, cw, ch, 0x99000000);
				else if (animatedPayline >= 0 && blink && flasher != null) DrawFit(r, flasher, flasherRect, x, t * ch, cw, ch);
			}
		}
		r.Restore();
	}

	/** The visible symbol ids, row by row. */
	@Override
	public String Describe() {
		StringBuilder b = new StringBuilder(reelCount + "x" + visibleRows + (Running() ? " spinning" : ""));
		for (int t = 0; t < visibleRows; t++) {
			b.append(" |");
			for (int r = 0; r < reelCount; r++) b.append(' ').append(GetSymbolID(r, t));
		}
		return b.toString();
	}
}
