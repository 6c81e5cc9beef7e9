// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The roulette gamble on red or black, laid out in its bounds: the wheel on the left, the stake
 * and the red, black and exit fields on the right, the last numbers below. A colour stakes the
 * whole stake and spins the wheel; the number (0 to 36, 0 green) is drawn at once and shown when
 * the wheel stops. The right colour doubles the stake and the player may go on; a wrong one loses
 * it and ends the game.
 */
public class CSERealRoulette extends TWindow {
	/** The pockets round a single-zero wheel, clockwise from 0. */
	static final int[] WHEEL = { 0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26 };
	static final int HISTORY = 10, SPIN_MS = 4000, END_DELAY = 2000, RED = 0, BLACK = 1;

	final CSEButton red = new CSEButton(), black = new CSEButton(), exit = new CSEButton();
	final CSELabel stakeLabel = new CSELabel(), numberLabel = new CSELabel();
	CSEFont font, bigFont;
	/** The wheel's centre and radius in the window, and its turn in degrees (the pocket at the top). */
	float wheelX, wheelY, wheelRadius, wheelAngle;
	/** The last numbers, newest first; -1 where none. */
	final int[] history = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	int number, bet = -1;
	long spinStart = -1, endAt = -1;
	boolean spinning;
	SECore.FloatPtr stake;
	SECore.LongPtr won, lost;
	SECore.CSEEvent onDisable, onSpinEnd;

	public CSERealRoulette() {
		SetBounds(0, 0, SECoreRendering.GetScreenWidth(), SECoreRendering.GetScreenHeight());
		CSEButton[] fields = { red, black, exit };
		String[] names = { "red", "black", "exit" };
		for (int i = 0; i < 3; i++) {
			final int field = i;
			fields[i].SetName(names[i]);
			fields[i].SetonClick(new SECore.CSEEvent() { public void Process() { Choose(field); } });
			AdoptChild(fields[i]);
		}
		stakeLabel.SetAlignment(CSEFont.Text_AlignCenter);
		stakeLabel.SetCaptionAutoFormat();
		numberLabel.SetAlignment(CSEFont.Text_AlignCenter);
		AdoptChild(stakeLabel);
		AdoptChild(numberLabel);
	}

	/** Opens the game on the stake; the result is left in it. */
	public void Gamble(SECore.FloatPtr stake) {
		this.stake = stake;
		bet = -1;
		spinning = false;
		endAt = -1;
		Enable();
		wheelX = width * 0.3f;
		wheelY = height * 0.45f;
		wheelRadius = Math.min(width, height) * 0.3f;
		numberLabel.SetBounds(wheelX - wheelRadius, wheelY + wheelRadius + 10, wheelRadius * 2, 50);
		stakeLabel.SetBounds(width * 0.55f, height * 0.15f, width * 0.4f, 40);
		red.SetBounds(width * 0.56f, height * 0.35f, width * 0.18f, height * 0.18f);
		black.SetBounds(width * 0.76f, height * 0.35f, width * 0.18f, height * 0.18f);
		exit.SetBounds(width * 0.65f, height * 0.65f, width * 0.2f, height * 0.1f);
		SetFieldsActive(true);
		Show();
	}

	void SetFieldsActive(boolean on) { red.SetActive(on); black.SetActive(on); exit.SetActive(on); }

	void Show() {
		stakeLabel.SetCaption(stake != null ? stake.value : 0f);
		numberLabel.SetCaption(spinning || history[0] < 0 ? "" : number + " " + ColourName(number));
	}

	/** 0 green, else the colour of the number on a real wheel. */
	static boolean IsRed(int n) {
		int[] reds = { 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 };
		for (int r : reds) if (r == n) return true;
		return false;
	}

	static String ColourName(int n) { return n == 0 ? "green" : IsRed(n) ? "red" : "black"; }

	/** A colour stakes the stake and spins; exit leaves. */
	void Choose(int field) {
		if (spinning || endAt >= 0) return;
		if (field > BLACK) { Leave(); return; }
		bet = field;
		number = Math.min(36, (int)SECore.RANDOM(37));
		spinning = true;
		spinStart = TPlatform.GetInstance().Timer();
		SetFieldsActive(false);
		Show();
	}

	/** The wheel stops: the number shows and is announced, the stake and the counters move. */
	void SpinEnd(long now) {
		spinning = false;
		System.arraycopy(history, 0, history, 1, HISTORY - 1);
		history[0] = number;
		if (number != 0 && IsRed(number) == (bet == RED)) {
			stake.value *= 2;
			if (won != null) won.value++;
			SetFieldsActive(true);
		} else {
			stake.value = 0;
			if (lost != null) lost.value++;
			endAt = now + END_DELAY;
		}
		bet = -1;
		Show();
		if (onSpinEnd != null) onSpinEnd.Process();
	}

	void Leave() {
		endAt = -1;
		Disable();
		if (onDisable != null) onDisable.Process();
	}

	@Override
	protected void OnUpdate(long now) {
		if (!CSEDouble.Shown(this)) return;
		if (spinning) {
			float t = Math.min(1, (now - spinStart) / (float)SPIN_MS);
			int pocket = 0;
			while (WHEEL[pocket] != number) pocket++;
			wheelAngle = -pocket * 360f / WHEEL.length - 1080 * (1 - t) * (1 - t);
			if (t >= 1) SpinEnd(now);
		} else if (endAt >= 0 && now >= endAt) Leave();
	}

	/** The number the wheel stopped on last (0 before any). */
	public int GetLastNumber() { return number; }

	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) { this.won = won; this.lost = lost; }

	public void SetOnDisableEvent(SECore.CSEEvent event) { onDisable = event; }

	public void SetOnSpinEnd(SECore.CSEEvent event) { onSpinEnd = event; }

	/** Writes the last numbers: their count, then each (-1 where none). */
	public void SaveResultsToFile(DataOutputStream out) throws IOException {
		out.writeInt(HISTORY);
		for (int h : history) out.writeInt(h);
	}

	/** Reads what SaveResultsToFile wrote; true when it has, false (history unchanged) when the data is no history. */
	public boolean LoadResultsFromFile(DataInputStream in) throws IOException {
		if (in.readInt() != HISTORY) return false;
		int[] read = new int[HISTORY];
		for (int i = 0; i < HISTORY; i++) if ((read[i] = in.readInt()) < -1 || read[i] > 36) return false;
		System.arraycopy(read, 0, history, 0, HISTORY);
		number = Math.max(0, history[0]);
		return true;
	}

	public void SetFont(CSEFont font) { this.font = font; stakeLabel.SetFont(font, 32); }

	public void SetBigFont(CSEFont font) { bigFont = font; numberLabel.SetFont(font, 48); }

	static int Colour(int n) { return n == 0 ? 0xff1e8c3a : IsRed(n) ? 0xffc62828 : 0xff202020; }

	/**
	 * The table; the wheel's pockets turned by the wheel's angle, numbered, under the pointer at the
	 * top; the red, black and exit fields (greyed while inactive), the chip on the colour staked,
	 * and the last numbers in a row below.
	 */
	@Override
	protected void OnDraw(TRenderer r) {
		android.graphics.Typeface face = font != null ? font.GetTypeface() : null;
		float step = 360f / WHEEL.length;
		r.FillRect(0, 0, width, height, 0xff0b5a30);
		r.FillArc(wheelX, wheelY, wheelRadius + 10, 0, 360, 0xff6d4220);
		for (int i = 0; i < WHEEL.length; i++) {
			float a = i * step + wheelAngle;
			r.FillArc(wheelX, wheelY, wheelRadius, a - 90 - step / 2, step, Colour(WHEEL[i]));
			r.Rotate(a, wheelX, wheelY);
			r.DrawText(String.valueOf(WHEEL[i]), face, wheelRadius * 0.085f, 0xffffffff, wheelX - wheelRadius * 0.075f, wheelY - wheelRadius, wheelRadius * 0.15f, wheelRadius * 0.15f, CSEFont.Text_AlignCenter);
			r.Restore();
		}
		r.FillArc(wheelX, wheelY, wheelRadius * 0.7f, 0, 360, 0xff8a5a2b);
		r.FillArc(wheelX, wheelY, wheelRadius * 0.15f, 0, 360, 0xffd4a017);
		r.FillRect(wheelX - 4, wheelY - wheelRadius - 22, 8, 26, 0xffffffff);
		CSEButton[] fields = { red, black, exit };
		String[] words = { "RED", "BLACK", "EXIT" };
		int[] colours = { 0xffc62828, 0xff202020, 0xff1e5aa8 };
		for (int i = 0; i < 3; i++) {
			CSEButton b = fields[i];
			r.FillRect(b.x, b.y, b.width, b.height, !b.active ? 0xff707070 : b.pressed ? 0xffe0a020 : colours[i]);
			r.DrawText(words[i], face, 28, b.active ? 0xffffffff : 0xffbbbbbb, b.x, b.y, b.width, b.height, CSEFont.Text_AlignCenter);
		}
		if (bet >= 0) {
			CSEButton b = fields[bet];
			r.FillArc(b.x + b.width / 2, b.y + b.height / 2, 26, 0, 360, 0xffffffff);
			r.FillArc(b.x + b.width / 2, b.y + b.height / 2, 20, 0, 360, 0xffd4a017);
		}
		for (int i = 0; i < HISTORY && history[i] >= 0; i++) {
			float x = (width - HISTORY * 46 + 6) / 2 + i * 46;
			r.FillRect(x, height * 0.88f, 40, 40, Colour(history[i]));
			r.DrawText(String.valueOf(history[i]), face, 20, 0xffffffff, x, height * 0.88f, 40, 40, CSEFont.Text_AlignCenter);
		}
	}

	@Override
	public String Describe() {
		StringBuilder s = new StringBuilder("stake " + (stake != null ? SECore.FormatString(stake.value, 2) : "-"));
		s.append(spinning ? " spinning on " + (bet == RED ? "red" : "black") : history[0] < 0 ? "" : " number " + number + " " + ColourName(number)).append(" history");
		for (int h : history) if (h >= 0) s.append(' ').append(h);
		return s.toString();
	}
}
