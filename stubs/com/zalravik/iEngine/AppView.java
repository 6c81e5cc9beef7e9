// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;

/** The view the game draws on; touches are mapped to the design screen and handed to the window tree. */
public class AppView extends View {
	static AppView instance;

	public AppView(Context context) {
		super(context);
		instance = this;
	}

	public static AppView GetInstance() { return instance; }

	float ScaleX() { return getWidth() > 0 ? SECoreRendering.GetScreenWidth() / getWidth() : 1; }

	float ScaleY() { return getHeight() > 0 ? SECoreRendering.GetScreenHeight() / getHeight() : 1; }

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		if (action > MotionEvent.ACTION_MOVE) return false;
		SECore.Touch(action, e.getX() * ScaleX(), e.getY() * ScaleY());
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap frame = TRenderer.GetInstance().GetFrame();
		if (frame != null) canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}
