// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A dialog that pops in from where it stands to its target coordinate, in its direction, and pops
 * out back there; it fades its own alpha and dims the screen behind it. Each pop that ends runs
 * the transition-end event; a pop-out first disables the dialog (destroys it when auto delete).
 */
public class CSEDialog extends TWindow {
	public enum DialogDirection { Dialog_LeftToRight, Dialog_TopToBottom }

	DialogDirection direction = DialogDirection.Dialog_LeftToRight;
	float target, start;
	int popupSpeed = 20;
	int popping;
	public float alpha = 1;
	float alphaTarget = 1, fadeSpeed = 0.05f;
	float dim, dimTarget, dimSpeed = 0.05f;
	boolean autoDelete, becomeOpaque;
	int borderWidth, borderHeight;
	long expireAt = -1, expireInterval = -1;
	SECore.CSEEvent onTransitionEnd;

	public CSEDialog() {}

	/** The flag asks for a framed dialog; the plain drawing has no frame, so it is not kept. */
	public CSEDialog(boolean framed) {}

	public void SetMovingDirection(DialogDirection direction) { this.direction = direction; }

	public void SetTargetCoordinate(float target) { this.target = target; }

	public void SetPopupSpeed(int pixelsPerTick) { popupSpeed = pixelsPerTick; }

	public void SetOnTransitionEnd(SECore.CSEEvent event) { onTransitionEnd = event; }

	public void SetAutoDelete() { autoDelete = true; }

	/** Removes the dialog that many milliseconds from now. */
	public void SetAutoExpireInterval(int ms) { expireInterval = ms; expireAt = -1; }

	public void SetBecomeOpaque(boolean on) { becomeOpaque = on; }

	public void SetBorder(float width, float height) { borderWidth = (int)width; borderHeight = (int)height; }

	float Coordinate() { return direction == DialogDirection.Dialog_TopToBottom ? y : x; }

	void SetCoordinate(float c) { if (direction == DialogDirection.Dialog_TopToBottom) y = c; else x = c; }

	public void PopIn() {
		Enable();
		if (popping == 0) start = Coordinate();
		popping = 1;
	}

	public void PopOut() { popping = -1; }

	public void SetAlpha(float alpha) { this.alpha = alpha; alphaTarget = alpha; }

	public void SetFadeSpeed(float perTick) { fadeSpeed = perTick; }

	public void FadeIn() { FadeIn(1); }

	public void FadeIn(float to) { Enable(); alpha = Math.min(alpha, 0); alphaTarget = to; }

	public void FadeOut() { alphaTarget = 0; }

	/** Dims the screen behind the dialog by half. */
	public void FadeBackground() { dimTarget = 0.5f; }

	/** Lets the screen behind show from the first share to the second (0 dark, 1 clear). */
	public void FadeBackground(float from, float to) { dim = 1 - from; dimTarget = 1 - to; }

	public void FadeBackground(float from, float to, float speed) { FadeBackground(from, to); dimSpeed = speed; }

	@Override
	public boolean IsOpaque() { return super.IsOpaque() || (becomeOpaque && enabled && popping == 0 && alpha >= 1); }

	@Override
	protected void OnUpdate(long now) {
		if (expireInterval >= 0) {
			if (expireAt < 0) expireAt = now + expireInterval;
			else if (now >= expireAt) { Destroy(); return; }
		}
		alpha = Step(alpha, alphaTarget, fadeSpeed);
		dim = Step(dim, dimTarget, dimSpeed);
		if (popping == 0) return;
		float goal = popping > 0 ? target : start;
		float c = Step(Coordinate(), goal, popupSpeed);
		SetCoordinate(c);
		if (c != goal) return;
		boolean out = popping < 0;
		popping = 0;
		if (out) {
			Disable();
			if (autoDelete) Destroy();
		}
		if (onTransitionEnd != null) onTransitionEnd.Process();
	}

	static float Step(float value, float goal, float step) {
		if (value < goal) return Math.min(goal, value + step);
		return Math.max(goal, value - step);
	}

	/** Dims the screen behind the dialog, then draws the dialog with its alpha over its children. */
	@Override
	public void Draw() {
		TRenderer r = TRenderer.GetInstance();
		if (!enabled || !r.IsDrawing()) return;
		r.FillScreen(Math.round(Math.max(0, Math.min(1, dim)) * 255) << 24);
		float a = r.alpha;
		r.alpha = a * Math.max(0, Math.min(1, alpha));
		DrawContent(r);
		r.alpha = a;
	}

	/** The dialog and its children; dialogs that come in parts draw them here. */
	void DrawContent(TRenderer r) { super.Draw(); }

	/** A dialog takes the touches that none of its children take. */
	@Override
	protected boolean TakesTouches() { return modal; }
}
