// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import android.graphics.Typeface;
import com.zalravik.iEngine.*;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A font read from the assets; the font file is a TrueType file under the game's name. Alignment
 * flags combine one horizontal and one vertical value.
 */
public class CSEFont {
	public enum TextAlignment {
		kHAlignLeft(1), kHAlignCenter(2), kHAlignRight(4), kVAlignTop(8), kVAlignCenter(16), kVAlignBottom(32);

		final int value;

		TextAlignment(int value) { this.value = value; }

		public int getValue() { return value; }
	}

	public static final int Text_AlignLeft = TextAlignment.kHAlignLeft.value | TextAlignment.kVAlignCenter.value;
	public static final int Text_AlignCenter = TextAlignment.kHAlignCenter.value | TextAlignment.kVAlignCenter.value;
	public static final int Text_AlignRight = TextAlignment.kHAlignRight.value | TextAlignment.kVAlignCenter.value;

	Typeface typeface;

	public boolean Create(String fileName) {
		try (InputStream in = AppDelegate.GetInstance().getAssets().open(fileName)) {
			File copy = new File(AppDelegate.GetInstance().getCacheDir(), fileName.replace('/', '_'));
			try (FileOutputStream out = new FileOutputStream(copy)) {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
			}
			typeface = Typeface.createFromFile(copy);
			return true;
		} catch (Exception e) {
			typeface = Typeface.DEFAULT;
			return false;
		}
	}

	public Typeface GetTypeface() { return typeface != null ? typeface : Typeface.DEFAULT; }
}
