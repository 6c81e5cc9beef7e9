// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.util.ArrayList;

/**
 * An image window: a texture or a part of it, its frames, animation, trajectory and hotspots.
 * Colours are given alpha first (alpha, red, green, blue), from 0 to 1. Animation and trajectory
 * speeds count per frame of 16 ms.
 */
public class CSEImage extends TWindow {
	CSETexture texture;
	int frameWidth, frameHeight;
	float frame;
	boolean animating, looping = true;
	float animationSpeed = 1;
	SECore.CSEEvent onAnimationEnd, onTrajectoryStep;
	final ArrayList<TRect> hotspotRects = new ArrayList<TRect>();
	final ArrayList<SECore.CSEEvent> hotspots = new ArrayList<SECore.CSEEvent>();
	public float alpha = 1, red = 1, green = 1, blue = 1;
	float[] subRect;
	float backgroundAlpha;
	int backgroundColor;
	TRect backgroundRect;
	boolean shadow, flashing, flipX, autoDelete;
	float rotation, rotationTarget, rotationSpeed;
	TRect scaleTo;
	float scaleSpeed;
	CSEShape trajectory;
	float trajectorySpeed, trajectoryOffset, trajectoryPosition;
	int trajectorySegment;
	long lastUpdate = -1;

	public CSEImage() {}

	public CSEImage(CSETexture texture) { this.texture = texture; }

	public CSEImage(CSETexture texture, int frameWidth, int frameHeight) { SetGraphic(texture, frameWidth, frameHeight); }

	/** The last flag starts the frame animation at once. */
	public CSEImage(CSETexture texture, int frameWidth, int frameHeight, boolean animate) {
		SetGraphic(texture, frameWidth, frameHeight);
		animating = animate;
	}

	public void SetGraphic(CSETexture texture) { SetGraphic(texture, 0, 0); }

	/** A frame size of 0 takes the whole texture as one frame. */
	public void SetGraphic(CSETexture texture, int frameWidth, int frameHeight) {
		this.texture = texture;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		frame = 0;
	}

	public CSETexture GetGraphic() { return texture; }

	/** Shows only that part of the texture, given by its corners. */
	public void SetSubRect(boolean enable, float x1, float y1, float x2, float y2) { subRect = enable ? new float[] {x1, y1, x2, y2} : null; }

	/** How many frames the texture holds, row by row. */
	public int GetFrameCount() {
		if (texture == null || frameWidth <= 0 || frameHeight <= 0 || texture.GetWidth() == 0) return 1;
		return Math.max(1, (texture.GetWidth() / frameWidth) * (texture.GetHeight() / frameHeight));
	}

	public int GetFrame() { return (int)frame; }

	public void SetAnimation(boolean play) { animating = play; }

	/** Plays the frames from the first, looping or once. */
	public void SetAnimation(boolean play, boolean loop) { animating = play; looping = loop; frame = 0; }

	public void SetAnimationLooping(boolean loop) { looping = loop; }

	public void SetAnimationSpeed(float framesPerTick) { animationSpeed = framesPerTick; }

	public void SetOnAnimationEnd(SECore.CSEEvent event) { onAnimationEnd = event; }

	public void AddHotspot(TRect rect, SECore.CSEEvent event) { hotspotRects.add(rect); hotspots.add(event); }

	public void RemoveHotspot(int index) {
		if (index < 0 || index >= hotspots.size()) return;
		hotspotRects.remove(index);
		hotspots.remove(index);
	}

	public int GetHotspotCount() { return hotspots.size(); }

	public SECore.CSEEvent GetOnHotspot(int index) { return hotspots.get(index); }

	public void SetColor(float alpha, float red, float green, float blue) { this.alpha = alpha; this.red = red; this.green = green; this.blue = blue; }

	public void SetBackgroundColor(float alpha) { backgroundAlpha = alpha; }

	/** The colour behind the image: alpha from 0 to 1, red, green and blue from 0 to 255. */
	public void SetBackgroundColor(float alpha, int red, int green, int blue) { backgroundAlpha = alpha; backgroundColor = (red << 16) | (green << 8) | blue; }

	public void SetBackgroundRect(TRect rect) { backgroundRect = rect; }

	public void SetShadow() { shadow = true; }

	public void SetShadow(boolean on) { shadow = on; }

	public void SetShadow(boolean on, float alpha, int dx, int dy) { shadow = on; }

	public void SetFlashing(boolean on) { flashing = on; }

	public boolean IsFlashing() { return flashing; }

	public void Flip() { flipX = !flipX; }

	public void Flip_X() { flipX = !flipX; }

	public void SetAutoDelete() { autoDelete = true; }

	/** Turns by speed degrees a frame from the given angle until the target angle. */
	public void SetRotation(float start, float target, float speed) { rotation = start; rotationTarget = target; rotationSpeed = speed; }

	/** Grows from one rectangle (left, top, width, height) to the other in that many frames. */
	public void SetScaling(TRect from, TRect to, float frames) {
		SetBounds(from.x1, from.y1, from.x2, from.y2);
		scaleTo = to;
		scaleSpeed = frames;
	}

	/** Follows the shape's segments; the image stands offset above the path. */
	public void SetTrajectory(CSEShape shape) { trajectory = shape; trajectorySegment = 0; trajectoryPosition = 0; PlaceOnTrajectory(); }

	public void SetTrajectorySpeed(float segmentsPerTick) { trajectorySpeed = segmentsPerTick; }

	public void SetTrajectoryOffset(float offset) { trajectoryOffset = offset; PlaceOnTrajectory(); }

	/** Runs each time the image reaches the end of a segment. */
	public void SetOnTrajectoryStep(SECore.CSEEvent event) { onTrajectoryStep = event; }

	void PlaceOnTrajectory() {
		if (trajectory == null || trajectory.GetSegmentCount() == 0) return;
		SECore.fSegment s = trajectory.GetSegment(trajectorySegment % trajectory.GetSegmentCount());
		float px = s.start.x + (s.end.x - s.start.x) * trajectoryPosition;
		float py = s.start.y + (s.end.y - s.start.y) * trajectoryPosition;
		x = px - width / 2;
		y = py - height + trajectoryOffset;
	}

	@Override
	protected boolean TakesTouches() { return super.TakesTouches() || !hotspots.isEmpty(); }

	/** An image with hotspots takes every tap on it; one that ends inside a hotspot runs its event. */
	@Override
	public void OnTouch(int action, float lx, float ly) {
		if (action != 1) return;
		for (int i = 0; i < hotspots.size(); i++) {
			TRect r = hotspotRects.get(i);
			if (r.Contains(lx, ly)) { hotspots.get(i).Process(); return; }
		}
	}

	@Override
	protected void OnUpdate(long now) {
		float ticks = lastUpdate < 0 ? 1 : (now - lastUpdate) / (float)SECore.FRAME_DELAY;
		lastUpdate = now;
		if (!enabled) return;
		if (animating) {
			frame += animationSpeed * ticks;
			int count = GetFrameCount();
			if (frame >= count) {
				if (looping) frame %= count;
				else {
					frame = count - 1;
					animating = false;
					if (onAnimationEnd != null) onAnimationEnd.Process();
				}
			}
		}
		if (rotationSpeed != 0 && rotation < rotationTarget) rotation = Math.min(rotationTarget, rotation + rotationSpeed * ticks);
		if (scaleTo != null) {
			float f = Math.min(1, ticks / Math.max(1, scaleSpeed));
			scaleSpeed = Math.max(1, scaleSpeed - ticks);
			SetBounds(x + (scaleTo.x1 - x) * f, y + (scaleTo.y1 - y) * f, width + (scaleTo.x2 - width) * f, height + (scaleTo.y2 - height) * f);
			if (f >= 1) scaleTo = null;
		}
		if (trajectory != null && trajectorySpeed > 0 && trajectory.GetSegmentCount() > 0) {
			trajectoryPosition += trajectorySpeed * ticks;
			if (trajectoryPosition >= 1) {
				trajectoryPosition = 1;
				PlaceOnTrajectory();
				trajectorySegment = (trajectorySegment + 1) % trajectory.GetSegmentCount();
				trajectoryPosition = 0;
				if (onTrajectoryStep != null) onTrajectoryStep.Process();
				return;
			}
			PlaceOnTrajectory();
		}
	}

	/**
	 * The background colour (over the screen, or its rectangle given in screen coordinates), then
	 * the frame, sub-rectangle or whole texture stretched over the bounds; a flashing image blinks.
	 */
	@Override
	protected void OnDraw(TRenderer r) {
		if (backgroundAlpha > 0) {
			int c = Math.round(Math.min(1, backgroundAlpha) * 255) << 24 | backgroundColor;
			if (backgroundRect == null) r.FillScreen(c);
			else {
				TVec2 o = ClientToScreen(new TVec2(-x, -y));
				r.FillRect(backgroundRect.x1 - o.x, backgroundRect.y1 - o.y, backgroundRect.x2 - backgroundRect.x1, backgroundRect.y2 - backgroundRect.y1, c);
			}
		}
		android.graphics.Bitmap b = texture != null ? texture.GetBitmap() : null;
		if (b == null || (flashing && TPlatform.GetInstance().Timer() / 250 % 2 == 1)) return;
		float[] s = subRect != null ? subRect : new float[] {0, 0, b.getWidth(), b.getHeight()};
		if (subRect == null && frameWidth > 0 && frameHeight > 0) {
			int f = GetFrame(), columns = Math.max(1, b.getWidth() / frameWidth);
			s = new float[] {f % columns * frameWidth, f / columns * frameHeight, (f % columns + 1) * frameWidth, (f / columns + 1) * frameHeight};
		}
		r.Rotate(rotation, width / 2, height / 2);
		if (flipX) r.FlipX(width / 2);
		r.DrawImage(b, s[0], s[1], s[2], s[3], 0, 0, width, height, alpha);
		if (flipX) r.Restore();
		r.Restore();
	}

	@Override
	public String Describe() { return (texture != null ? texture.GetName() : "") + (frameWidth > 0 ? " frame " + GetFrame() : ""); }
}
