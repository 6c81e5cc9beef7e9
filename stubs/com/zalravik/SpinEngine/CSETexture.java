// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.zalravik.iEngine.*;
import java.io.InputStream;
import java.util.HashMap;

/** A texture read from the assets, one object a name; a missing file gives an empty texture. */
public class CSETexture {
	static final HashMap<String, CSETexture> cache = new HashMap<String, CSETexture>();
	final String name;
	Bitmap bitmap;
	boolean loaded;

	CSETexture(String name) { this.name = name; }

	/** The texture of that name; the same object for the same name. */
	public static CSETexture Get(String name) {
		CSETexture t = cache.get(name);
		if (t == null) { t = new CSETexture(name); cache.put(name, t); }
		return t;
	}

	public String GetName() { return name; }

	/**
	 * Reads every texture asked for so far, one share at a time, and runs the progress event after
	 * each share until all are read.
	 */
	public static void PreloadAtlasContent(float share, SECore.CSEEvent onProgress) {
		java.util.ArrayList<CSETexture> all = new java.util.ArrayList<CSETexture>(cache.values());
		int steps = Math.max(1, Math.round(1 / share));
		for (int step = 0; step < steps; step++) {
			for (int i = all.size() * step / steps; i < all.size() * (step + 1) / steps; i++) all.get(i).GetBitmap();
			onProgress.Process();
		}
	}

	/** The image, read from the assets on first use; null when the file is missing. */
	public Bitmap GetBitmap() {
		if (!loaded) {
			loaded = true;
			try (InputStream in = AppDelegate.GetInstance().getAssets().open(name)) { bitmap = BitmapFactory.decodeStream(in); }
			catch (Exception e) { bitmap = null; }
		}
		return bitmap;
	}

	public int GetWidth() { return GetBitmap() != null ? bitmap.getWidth() : 0; }

	public int GetHeight() { return GetBitmap() != null ? bitmap.getHeight() : 0; }
}
