// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A line of text in a font, size, colour (alpha first, from 0 to 1) and alignment. With auto
 * format on, a number shows with thousands separators and two decimals when it has cents.
 */
public class CSELabel extends TWindow {
	String caption = "";
	CSEFont font;
	int fontSize = 20;
	int alignment = CSEFont.Text_AlignLeft;
	public float alpha = 1, red = 1, green = 1, blue = 1;
	boolean autoFormat, shadow;

	public CSELabel() {}

	public CSELabel(String caption) { this.caption = caption; }

	public void SetCaption(String caption) { this.caption = caption == null ? "" : caption; }

	public void SetCaption(float value) { caption = Format(value); }

	public void SetCaption(long value) { caption = Format(value); }

	public String GetCaption() { return caption; }

	public void SetCaptionAutoFormat() { SetCaptionAutoFormat(true); }

	/** Switched on, it formats the number already in the caption too. */
	public void SetCaptionAutoFormat(boolean on) {
		autoFormat = on;
		if (on) try { caption = Format(Double.parseDouble(caption)); } catch (NumberFormatException e) {}
	}

	String Format(double value) {
		if (!autoFormat) return value == Math.rint(value) && Math.abs(value) < 1e15 ? String.valueOf((long)value) : String.valueOf((float)value);
		String pattern = value == Math.rint(value) ? "#,##0" : "#,##0.00";
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	public void SetFont(CSEFont font) { this.font = font; }

	public void SetFont(CSEFont font, int size) { this.font = font; fontSize = size; }

	public void SetFontSize(int size) { fontSize = size; }

	public void SetAlignment(int flags) { alignment = flags; }

	public void SetColor(float alpha, float red, float green, float blue) { this.alpha = alpha; this.red = red; this.green = green; this.blue = blue; }

	public void SetAlpha(float alpha) { this.alpha = alpha; }

	public void SetShadow(boolean on, float alpha, float offset) { shadow = on; }

	public int GetARGB() { return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255); }

	@Override
	protected void OnDraw(TRenderer r) { r.DrawText(caption, font != null ? font.GetTypeface() : null, fontSize, GetARGB(), 0, 0, width, height, alignment); }

	@Override
	public String Describe() { return "\"" + caption + "\""; }
}
