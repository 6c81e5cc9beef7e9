// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * The renderer stand-in: draws the window tree with Android's Canvas onto a frame bitmap in design
 * pixels, which the view scales onto the screen. It draws no particles or effects.
 */
public class TRenderer {
	static TRenderer instance = new TRenderer();
	Bitmap frame;
	Canvas canvas;
	boolean drawing;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/** The alpha (0 to 1) that everything drawn now is multiplied by; fading dialogs set it for their children. */
	public float alpha = 1;

	public static TRenderer GetInstance() { return instance; }

	/** The last frame drawn, in design pixels. */
	public Bitmap GetFrame() { return frame; }

	public boolean IsDrawing() { return drawing; }

	public void BeginDraw(boolean clear) {
		int w = (int)com.zalravik.SpinEngine.SECoreRendering.GetScreenWidth(), h = (int)com.zalravik.SpinEngine.SECoreRendering.GetScreenHeight();
		if (frame == null || frame.getWidth() != w || frame.getHeight() != h) frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		canvas.drawColor(0xff000000);
		// Without pixels (Robolectric's legacy graphics) a bitmap only keeps a record of what was
		// drawn on it, which would grow every frame: draw on a fresh scratch bitmap instead.
		if (frame.getPixel(0, 0) == 0) canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		alpha = 1;
		drawing = true;
	}

	public void Begin2d() {}

	public void End2d() {}

	/** Ends the frame; presenting it asks the view to show it. */
	public void EndDraw(boolean present) {
		drawing = false;
		if (present && AppView.GetInstance() != null) AppView.GetInstance().postInvalidate();
	}

	/** Moves the origin by a window's position for its drawing and its children's. */
	public void Save(float dx, float dy) { canvas.save(); canvas.translate(dx, dy); }

	public void Restore() { canvas.restore(); }

	int Alpha(float a) { return Math.round(255 * Math.max(0, Math.min(1, a * alpha))); }

	/** Draws the part (left, top, right, bottom) of the image into the rectangle, with an alpha from 0 to 1. */
	public void DrawImage(Bitmap image, float sx1, float sy1, float sx2, float sy2, float x, float y, float w, float h, float a) {
		if (image == null || Alpha(a) == 0) return;
		paint.setAlpha(Alpha(a));
		canvas.drawBitmap(image, new Rect(Math.round(sx1), Math.round(sy1), Math.round(sx2), Math.round(sy2)), new RectF(x, y, x + w, y + h), paint);
	}

	/** Fills the rectangle with an ARGB colour. */
	public void FillRect(float x, float y, float w, float h, int argb) {
		paint.setColor(argb);
		paint.setAlpha(Alpha((argb >>> 24) / 255f));
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Fills a slice of the circle from the start angle (degrees clockwise from the right) over the sweep; 360 fills the circle. */
	public void FillArc(float cx, float cy, float radius, float start, float sweep, int argb) {
		paint.setColor(argb);
		paint.setAlpha(Alpha((argb >>> 24) / 255f));
		canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, start, sweep, true, paint);
	}

	/** Lays an ARGB colour over the whole screen. */
	public void FillScreen(int argb) { if (Alpha((argb >>> 24) / 255f) > 0) canvas.drawColor(Alpha((argb >>> 24) / 255f) << 24 | (argb & 0xffffff)); }

	/**
	 * Writes one line in the rectangle: horizontally left, centred or right (1, 2, 4), vertically
	 * top, centred or bottom (8, 16, 32); a line too long for the width is narrowed to fit.
	 */
	public void DrawText(String text, Typeface face, float size, int argb, float x, float y, float w, float h, int align) {
		if (text == null || text.isEmpty() || Alpha((argb >>> 24) / 255f) == 0) return;
		paint.setTypeface(face);
		paint.setTextSize(size);
		paint.setColor(argb);
		paint.setAlpha(Alpha((argb >>> 24) / 255f));
		float width = paint.measureText(text);
		paint.setTextScaleX(w > 0 && width > w ? w / width : 1);
		width = Math.min(width, w > 0 ? w : width);
		Paint.FontMetrics m = paint.getFontMetrics();
		float tx = (align & 2) != 0 ? x + (w - width) / 2 : (align & 4) != 0 ? x + w - width : x;
		float ty = (align & 8) != 0 ? y - m.ascent : (align & 32) != 0 ? y + h - m.descent : y + (h - m.ascent - m.descent) / 2;
		canvas.drawText(text, tx, ty, paint);
		paint.setTextScaleX(1);
	}

	/** Keeps what is drawn next inside the rectangle (undone by Restore). */
	public void Clip(float x, float y, float w, float h) { canvas.save(); canvas.clipRect(x, y, x + w, y + h); }

	/** Keeps what is drawn next inside the path (undone by Restore). */
	public void Clip(android.graphics.Path path) { canvas.save(); canvas.clipPath(path); }

	/** Mirrors what is drawn next across the vertical line at x (undone by Restore). */
	public void FlipX(float x) { canvas.save(); canvas.scale(-1, 1, x, 0); }

	/** Turns what is drawn next by degrees around the point (undone by Restore). */
	public void Rotate(float degrees, float x, float y) { canvas.save(); canvas.rotate(degrees, x, y); }
}
