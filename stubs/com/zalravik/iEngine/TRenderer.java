// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The renderer stand-in: draws the window tree with Android's Canvas onto a frame bitmap in design
 * pixels, which the view scales onto the screen. It draws no particles or effects.
 */
public class TRenderer {
	static TRenderer instance = new TRenderer();
	Bitmap frame;
	Canvas canvas;
	boolean drawing;

	public static TRenderer GetInstance() { return instance; }

	/** The last frame drawn, in design pixels. */
	public Bitmap GetFrame() { return frame; }

	public Canvas GetCanvas() { return canvas; }

	public boolean IsDrawing() { return drawing; }

	public void BeginDraw(boolean clear) {
		int w = (int)com.zalravik.SpinEngine.SECoreRendering.GetScreenWidth(), h = (int)com.zalravik.SpinEngine.SECoreRendering.GetScreenHeight();
		if (frame == null || frame.getWidth() != w || frame.getHeight() != h) frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		canvas.drawColor(0xff000000);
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
}
