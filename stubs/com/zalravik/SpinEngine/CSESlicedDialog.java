// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A dialog that comes in as slices (strips across its travel), one after another. Popping in,
 * each slice starts one dialog extent back, lands on its place (the land event), runs on by the
 * bounce offset and comes back (the bounced-back event); events give the slice index from 0.
 * Popping out, the slices run on out of the dialog in turn and then the dialog leaves the screen.
 * Slices move the popup speed in pixels a frame; a leaving dialog takes no touches.
 */
public class CSESlicedDialog extends CSEDialog {
	/** Which way the slices travel, and from which side they come one after another. */
	public enum SliceDirection {
		Slice_LeftToRightFromTop, Slice_LeftToRightFromBottom, Slice_RightToLeftFromTop, Slice_RightToLeftFromBottom,
		Slice_TopToBottomFromLeft, Slice_TopToBottomFromRight, Slice_BottomToTopFromLeft, Slice_BottomToTopFromRight;
		public static SliceDirection forValue(int value) { return values()[value]; }
	}

	SliceDirection sliceDirection = SliceDirection.Slice_LeftToRightFromTop;
	int numberOfSlices = 5, bounceOffset = 10;
	/** Per slice: how far it stands ahead of its place along the travel (negative: still coming). */
	float[] sliceOffset;
	/** Per slice: 0 waiting, 1 coming in, 2 bouncing back, 3 in place, 4 leaving, 5 gone. */
	int[] slicePhase;
	/** 1 slicing in, -1 slicing out, 0 still. */
	int slicing;
	float sliceDelay = 0.25f;
	boolean bounce = true, drawn;
	SECore.CSEEvent onFirstDraw;
	SECore.CSEReelEvent onSliceLand, onSliceBouncedBack;

	public void SetSliceDirection(SliceDirection direction) { sliceDirection = direction; }

	public void SetNumberOfSlices(int count) { numberOfSlices = count; }

	public void SetBounceOffset(int offset) { bounceOffset = offset; }

	public void SetOnFirstDraw(SECore.CSEEvent event) { onFirstDraw = event; }

	public void SetOnSliceLand(SECore.CSEReelEvent event) { onSliceLand = event; }

	public void SetOnSliceBouncedBack(SECore.CSEReelEvent event) { onSliceBouncedBack = event; }

	/** Slices travelling left or right are rows; up or down, columns. */
	boolean Horizontal() { return sliceDirection.ordinal() < 4; }

	/** +1 when the slices travel right or down. */
	int TravelSign() { int o = sliceDirection.ordinal(); return o < 2 || (o >= 4 && o < 6) ? 1 : -1; }

	/** True when the slices come from the bottom or the right, so slice 0 is the last row or column. */
	boolean Reversed() { return sliceDirection.ordinal() % 2 == 1; }

	float Extent() { return Horizontal() ? width : height; }

	@Override
	public void PopIn() {
		Enable();
		slicing = 1;
		sliceOffset = new float[numberOfSlices];
		slicePhase = new int[numberOfSlices];
		for (int i = 0; i < numberOfSlices; i++) sliceOffset[i] = -Extent();
	}

	/**
	 * Pops in with the next slice starting once the one before has come that share of its way;
	 * the flags fade the dialog in and let the slices bounce.
	 */
	public void PopIn(float delay, boolean fade, boolean bounce) {
		sliceDelay = delay;
		this.bounce = bounce;
		if (fade) FadeIn();
		PopIn();
	}

	@Override
	public void PopOut() {
		if (slicePhase == null) PopIn();
		slicing = -1;
		for (int i = 0; i < numberOfSlices; i++) if (slicePhase[i] == 0) { slicePhase[i] = 5; sliceOffset[i] = Extent(); }
	}

	@Override
	public boolean IsOpaque() { return slicing == 0 && super.IsOpaque(); }

	@Override
	protected void OnUpdate(long now) {
		super.OnUpdate(now);
		if (slicing == 0 || IsDestroyed()) return;
		float extent = Extent(), bounceBy = bounce ? bounceOffset : 0;
		boolean done = true;
		for (int i = 0; i < numberOfSlices; i++) {
			boolean prevGoing = i == 0 || slicePhase[i - 1] >= (slicing > 0 ? 2 : 5)
				|| (slicing > 0 ? sliceOffset[i - 1] + extent : sliceOffset[i - 1]) >= sliceDelay * extent;
			int phase = slicePhase[i];
			if (slicing > 0) {
				if (phase == 0 && prevGoing) phase = 1;
				if (phase == 1) {
					float old = sliceOffset[i];
					sliceOffset[i] = Math.min(bounceBy, old + popupSpeed);
					if (old < 0 && sliceOffset[i] >= 0 && onSliceLand != null) onSliceLand.Process(i);
					if (sliceOffset[i] >= bounceBy) phase = 2;
				} else if (phase == 2) {
					sliceOffset[i] = Math.max(0, sliceOffset[i] - popupSpeed);
					if (sliceOffset[i] == 0) {
						phase = 3;
						slicePhase[i] = phase;
						if (onSliceBouncedBack != null) onSliceBouncedBack.Process(i);
					}
				}
				slicePhase[i] = phase;
				done &= phase == 3;
			} else {
				if (phase < 4 && prevGoing) phase = 4;
				if (phase == 4) {
					sliceOffset[i] = Math.min(extent, sliceOffset[i] + popupSpeed);
					if (sliceOffset[i] >= extent) phase = 5;
				}
				slicePhase[i] = phase;
				done &= phase == 5;
			}
			if (slicing == 0 || IsDestroyed()) return;
		}
		if (!done) return;
		boolean out = slicing < 0;
		slicing = 0;
		if (out) {
			Disable();
			Destroy();
		}
		if (onTransitionEnd != null) onTransitionEnd.Process();
	}

	/** The first draw runs the first-draw event. */
	@Override
	protected void OnDraw(TRenderer r) {
		if (!drawn) {
			drawn = true;
			if (onFirstDraw != null) onFirstDraw.Process();
		}
		super.OnDraw(r);
	}

	/** While slicing, each slice that is on its way or in place shows its strip of the dialog, moved along the travel by its offset. */
	@Override
	void DrawContent(TRenderer r) {
		if (slicing == 0 || sliceOffset == null) { super.DrawContent(r); return; }
		float size = (Horizontal() ? height : width) / numberOfSlices;
		for (int i = 0; i < numberOfSlices; i++) {
			if (slicePhase[i] == 5 || (slicing > 0 && slicePhase[i] == 0)) continue;
			float at = (Reversed() ? numberOfSlices - 1 - i : i) * size, d = sliceOffset[i] * TravelSign();
			float dx = Horizontal() ? d : 0, dy = Horizontal() ? 0 : d;
			r.Clip(x + dx + (Horizontal() ? 0 : at), y + dy + (Horizontal() ? at : 0), Horizontal() ? width : size, Horizontal() ? size : height);
			r.Save(dx, dy);
			super.DrawContent(r);
			r.Restore();
			r.Restore();
		}
	}

	@Override
	public TWindow HitTest(float px, float py) { return slicing < 0 ? null : super.HitTest(px, py); }

	@Override
	public String Describe() {
		if (slicing == 0) return "";
		int placed = 0;
		for (int p : slicePhase) if (p == (slicing > 0 ? 3 : 5)) placed++;
		return (slicing > 0 ? "slicing in " : "slicing out ") + placed + "/" + numberOfSlices;
	}
}
