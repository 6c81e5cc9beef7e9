// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The double-up card game, laid out in its bounds (the design screen unless set): the stake, a
 * face-down card, the choices (red, black, hearts, diamonds, clubs, spades, exit) and the history
 * row of the last cards. A choice draws a card and turns it: the right colour doubles the stake,
 * the right suit multiplies it by four and the player may go on; a wrong guess loses the stake
 * and ends the game. Choice images hold their patterns across: normal, pressed, disabled. Cards
 * are suits 0 hearts, 1 diamonds, 2 clubs, 3 spades; the history image holds one frame a suit.
 */
public class CSEDouble extends TWindow {
	static final String[] SUITS = { "hearts", "diamonds", "clubs", "spades" };
	static final int HISTORY = 10, RED = 4, BLACK = 5, EXIT = 6, END_DELAY = 1500;
	static final float TURN_SPEED = 0.5f;

	final CSEImage background = new CSEImage(), card = new CSEImage();
	final CSELabel stakeLabel = new CSELabel();
	/** The four suits, red, black and exit, laid out from red to exit. */
	static final int[] ROW = { 4, 5, 0, 1, 2, 3, 6 };
	final CSEButton[] choices = new CSEButton[7];
	final CSEImage[] historyImages = new CSEImage[HISTORY];
	final CSETexture[] turnImages = new CSETexture[4];
	final int[] turnWidth = new int[4], turnHeight = new int[4];
	CSETexture displayImage, historyImage, noHistoryImage;
	int historyWidth, historyHeight;
	/** The last cards drawn, newest first; -1 where none. */
	final int[] history = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/** The card drawn (-1 face down) and the choice it answers. */
	int drawn = -1, guess = -1;
	boolean turning;
	long endAt = -1;
	SECore.FloatPtr stake;
	SECore.LongPtr won, lost;
	SECore.CSEEvent onDisable;
	String wonSound, lostSound, buttonSound, chipSound;

	public CSEDouble() {
		SetBounds(0, 0, SECoreRendering.GetScreenWidth(), SECoreRendering.GetScreenHeight());
		AdoptChild(background);
		AdoptChild(stakeLabel);
		stakeLabel.SetAlignment(CSEFont.Text_AlignCenter);
		stakeLabel.SetCaptionAutoFormat();
		AdoptChild(card);
		card.SetOnAnimationEnd(new SECore.CSEEvent() { public void Process() { Turned(); } });
		card.SetAnimationSpeed(TURN_SPEED);
		String[] names = { "hearts", "diamonds", "clubs", "spades", "red", "black", "exit" };
		for (int i = 0; i < choices.length; i++) {
			final int choice = i;
			choices[i] = new CSEButton();
			choices[i].SetName(names[i]);
			choices[i].SetNormalID(0);
			choices[i].SetMouseoverID(0);
			choices[i].SetMousedownID(1);
			choices[i].SetDisabledID(2);
			choices[i].SetonClick(new SECore.CSEEvent() { public void Process() { Choose(choice); } });
			AdoptChild(choices[i]);
		}
		for (int i = 0; i < HISTORY; i++) AdoptChild(historyImages[i] = new CSEImage());
	}

	/** Opens the game on the stake; the result is left in it. */
	public void Gamble(SECore.FloatPtr stake) {
		this.stake = stake;
		drawn = guess = -1;
		turning = false;
		endAt = -1;
		Enable();
		Layout();
		card.SetAnimation(false);
		card.SetGraphic(displayImage);
		SetChoicesActive(true);
		ShowStake();
	}

	void Layout() {
		background.SetBounds(0, 0, width, height);
		stakeLabel.SetBounds(0, height * 0.1f, width, 40);
		int cw = Size(0, displayImage, true, turnWidth[0] > 0 ? turnWidth[0] : 85), ch = Size(0, displayImage, false, turnHeight[0] > 0 ? turnHeight[0] : 127);
		card.SetBounds((width - cw) / 2, height * 0.22f, cw, ch);
		float total = -10;
		for (CSEButton b : choices) total += ButtonSize(b, true) + 10;
		float x = (width - total) / 2;
		for (int i : ROW) {
			CSEButton b = choices[i];
			float w = ButtonSize(b, true), h = ButtonSize(b, false);
			b.SetBounds(x, height * 0.7f - h / 2, w, h);
			x += w + 10;
		}
		int hw = historyWidth > 0 ? historyWidth : Size(0, noHistoryImage, true, 22), hh = historyHeight > 0 ? historyHeight : Size(0, noHistoryImage, false, 22);
		x = (width - HISTORY * (hw + 6) + 6) / 2;
		for (CSEImage h : historyImages) { h.SetBounds(x, height * 0.88f, hw, hh); x += hw + 6; }
		ShowHistory();
	}

	/** The frame size given, else the texture's, else the fallback for a missing texture. */
	static int Size(int frame, CSETexture t, boolean across, int fallback) {
		int s = t == null ? 0 : across ? t.GetWidth() : t.GetHeight();
		return frame > 0 ? frame : s > 0 ? s : fallback;
	}

	static float ButtonSize(CSEButton b, boolean across) {
		CSEAnimation a = b.GetImageSet();
		return Size(across ? a.patternWidth : a.patternHeight, a.GetImage(), across, across ? 80 : 60);
	}

	void SetChoicesActive(boolean on) { for (CSEButton b : choices) b.SetActive(on); }

	void ShowStake() { stakeLabel.SetCaption(stake != null ? stake.value : 0f); }

	void ShowHistory() {
		for (int i = 0; i < HISTORY; i++) {
			if (history[i] < 0) historyImages[i].SetGraphic(noHistoryImage);
			else { historyImages[i].SetGraphic(historyImage, historyWidth, historyHeight); historyImages[i].frame = history[i]; }
		}
	}

	/** A choice: exit leaves, any other draws a card and turns it. */
	void Choose(int choice) {
		if (turning || endAt >= 0) return;
		if (choice == EXIT) { Sound(buttonSound); Leave(); return; }
		Sound(chipSound);
		guess = choice;
		drawn = Math.min(3, (int)SECore.RANDOM(4));
		turning = true;
		SetChoicesActive(false);
		card.SetGraphic(turnImages[drawn], turnWidth[drawn], turnHeight[drawn]);
		card.SetAnimation(true, false);
	}

	static boolean IsRed(int suit) { return suit < 2; }

	/** The card shows: the stake and the counters move by the guess (not once the game is hidden, say by a return to the menu). */
	void Turned() {
		if (!Shown(this)) return;
		turning = false;
		System.arraycopy(history, 0, history, 1, HISTORY - 1);
		history[0] = drawn;
		ShowHistory();
		boolean colour = guess >= RED, right = colour ? IsRed(drawn) == (guess == RED) : guess == drawn;
		if (right) {
			stake.value *= colour ? 2 : 4;
			if (won != null) won.value++;
			Sound(wonSound);
			SetChoicesActive(true);
		} else {
			stake.value = 0;
			if (lost != null) lost.value++;
			Sound(lostSound);
			endAt = TPlatform.GetInstance().Timer() + END_DELAY;
		}
		ShowStake();
	}

	/** Disables the game and tells the game it has gone. */
	void Leave() {
		endAt = -1;
		Disable();
		if (onDisable != null) onDisable.Process();
	}

	static void Sound(String name) { if (name != null) SESound.PlaySoundFX(name); }

	/** Whether the window and every window holding it are enabled. */
	static boolean Shown(TWindow w) {
		for (; w != null; w = w.GetParent()) if (!w.IsEnabled()) return false;
		return true;
	}

	@Override
	protected void OnUpdate(long now) {
		if (endAt >= 0 && now >= endAt && Shown(this)) Leave();
	}

	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) { this.won = won; this.lost = lost; }

	public void SetOnDisableEvent(SECore.CSEEvent event) { onDisable = event; }

	/** Writes the history: its length, then a suit each (-1 where none). */
	public void SaveResultsToFile(DataOutputStream out) throws IOException {
		out.writeInt(HISTORY);
		for (int h : history) out.writeInt(h);
	}

	/** Reads what SaveResultsToFile wrote; a short or wrong history throws and leaves it as it was. */
	public void LoadResultsFromFile(DataInputStream in) throws IOException {
		int n = in.readInt();
		if (n != HISTORY) throw new IOException("no card history");
		int[] read = new int[HISTORY];
		for (int i = 0; i < n; i++) if ((read[i] = in.readInt()) < -1 || read[i] > 3) throw new IOException("no card history");
		System.arraycopy(read, 0, history, 0, HISTORY);
	}

	/** Sounds of a won round, a lost round, the exit button and a card dealt on a choice. */
	public void SetSounds(String won, String lost, String button, String chip) { wonSound = won; lostSound = lost; buttonSound = button; chipSound = chip; }

	public void SetFont(CSEFont font, int size) { stakeLabel.SetFont(font, size); }

	public void SetBackgroundImage(CSETexture image) { background.SetGraphic(image); }

	public void SetNoHistoryImage(CSETexture image) { noHistoryImage = image; }

	public void SetDisplayImage(CSETexture image, int width, int height) { displayImage = image; }

	void SetChoiceImage(int choice, CSETexture image, int width, int height) {
		choices[choice].SetGraphic(image);
		choices[choice].GetImageSet().SetPatternWidth(width);
		choices[choice].GetImageSet().SetPatternHeight(height);
	}

	public void SetRedImage(CSETexture image, int width, int height) { SetChoiceImage(RED, image, width, height); }

	public void SetBlackImage(CSETexture image, int width, int height) { SetChoiceImage(BLACK, image, width, height); }

	public void SetHeartsImage(CSETexture image, int width, int height) { SetChoiceImage(0, image, width, height); }

	public void SetDiamondsImage(CSETexture image, int width, int height) { SetChoiceImage(1, image, width, height); }

	public void SetClubsImage(CSETexture image, int width, int height) { SetChoiceImage(2, image, width, height); }

	public void SetSpadesImage(CSETexture image, int width, int height) { SetChoiceImage(3, image, width, height); }

	void SetTurnImage(int suit, CSETexture image, int width, int height) { turnImages[suit] = image; turnWidth[suit] = width; turnHeight[suit] = height; }

	public void SetTurnHeartsImage(CSETexture image, int width, int height) { SetTurnImage(0, image, width, height); }

	public void SetTurnDiamondsImage(CSETexture image, int width, int height) { SetTurnImage(1, image, width, height); }

	public void SetTurnClubsImage(CSETexture image, int width, int height) { SetTurnImage(2, image, width, height); }

	public void SetTurnSpadesImage(CSETexture image, int width, int height) { SetTurnImage(3, image, width, height); }

	public void SetHistoryImage(CSETexture image, int width, int height) { historyImage = image; historyWidth = width; historyHeight = height; }

	public void SetExitImage(CSETexture image, int width, int height) { SetChoiceImage(EXIT, image, width, height); }

	@Override
	public String Describe() {
		StringBuilder s = new StringBuilder("stake " + (stake != null ? SECore.FormatString(stake.value, 2) : "-"));
		s.append(" card ").append(drawn < 0 ? "face down" : turning ? "turning" : SUITS[drawn]).append(" history");
		for (int h : history) if (h >= 0) s.append(' ').append(SUITS[h]);
		return s.toString();
	}
}
