// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A dialog seen through a window that zooms between two rectangles (corners, screen pixels):
 * zooming in grows it from the small one to the large one, zooming out shrinks it back. The
 * speed is the share of the way covered a second, in per cent. The mask shapes the window and
 * the cover lies over it while it zooms. A zoom that ends runs the zoom-end event.
 */
public class CSEZoomDialog extends CSEDialog {
	CSETexture zoomMask, zoomCover;
	int maskWidth, maskHeight, coverWidth, coverHeight;
	TRect zoomFrom, zoomTo;
	/** How far the zoom has come, from 0 to 1. */
	float zoomShare = 1, zoomSpeed;
	/** 1 zooming in, -1 zooming out, 0 still. */
	int zooming;
	long lastUpdate = -1;
	SECore.CSEEvent onZoomEnd;

	public void SetOnZoomEnd(SECore.CSEEvent event) { onZoomEnd = event; }

	public void SetZoomCover(CSETexture texture, int width, int height) { zoomCover = texture; coverWidth = width; coverHeight = height; }

	public void SetZoomMask(CSETexture texture, int width, int height) { zoomMask = texture; maskWidth = width; maskHeight = height; }

	public void ZoomIn(TRect small, TRect large, float speed) { Enable(); Zoom(small, large, speed, 1); }

	public void ZoomOut(TRect small, TRect large, float speed) { Zoom(large, small, speed, -1); }

	void Zoom(TRect from, TRect to, float speed, int way) {
		zoomFrom = from;
		zoomTo = to;
		zoomSpeed = speed;
		zoomShare = 0;
		zooming = way;
		lastUpdate = -1;
	}

	/** The window the dialog is seen through now. */
	TRect GetZoomRect() {
		if (zoomFrom == null) return new TRect(0, 0, (int)width, (int)height);
		float s = zoomShare;
		return new TRect(Math.round(zoomFrom.x1 + (zoomTo.x1 - zoomFrom.x1) * s), Math.round(zoomFrom.y1 + (zoomTo.y1 - zoomFrom.y1) * s),
			Math.round(zoomFrom.x2 + (zoomTo.x2 - zoomFrom.x2) * s), Math.round(zoomFrom.y2 + (zoomTo.y2 - zoomFrom.y2) * s));
	}

	@Override
	public boolean IsOpaque() { return zooming == 0 && super.IsOpaque(); }

	@Override
	protected void OnUpdate(long now) {
		super.OnUpdate(now);
		if (zooming == 0 || IsDestroyed()) return;
		float dt = lastUpdate < 0 ? SECore.FRAME_DELAY : now - lastUpdate;
		lastUpdate = now;
		zoomShare = Math.min(1, zoomShare + zoomSpeed / 100 * dt / 1000);
		if (zoomShare < 1) return;
		zooming = 0;
		if (onZoomEnd != null) onZoomEnd.Process();
	}

	/** Once zoomed, the dialog shows through the zoom window only; the cover over the window fades out as it opens and in as it closes. */
	@Override
	void DrawContent(TRenderer r) {
		if (zoomFrom == null) { super.DrawContent(r); return; }
		TRect z = GetZoomRect();
		TVec2 o = ClientToScreen(new TVec2(-x, -y));
		r.Clip(z.x1 - o.x, z.y1 - o.y, z.x2 - z.x1, z.y2 - z.y1);
		super.DrawContent(r);
		if (zooming != 0 && zoomCover != null && zoomCover.GetBitmap() != null)
			r.DrawImage(zoomCover.GetBitmap(), 0, 0, zoomCover.GetWidth(), zoomCover.GetHeight(), z.x1 - o.x, z.y1 - o.y, z.x2 - z.x1, z.y2 - z.y1, zooming > 0 ? 1 - zoomShare : zoomShare);
		r.Restore();
	}

	@Override
	public String Describe() {
		if (zooming == 0) return "";
		TRect r = GetZoomRect();
		return (zooming > 0 ? "zooming in " : "zooming out ") + r.x1 + "," + r.y1 + "-" + r.x2 + "," + r.y2;
	}
}
