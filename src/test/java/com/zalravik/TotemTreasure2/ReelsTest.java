/*
 * Checks spin, bet, autoplay, the paytable and the six-reel layout on the running game, and runs
 * PaylineCheck on screens laid out by hand. pay derives expected line wins from
 * ItemSize.SymbolPayouts, so the checks follow the pay tables instead of fixed numbers. screen and
 * check write symbols straight into the reel set.
 */
package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.SECore;
import org.junit.Test;

/** Spin, bet, autoplay, paytable and reel layouts, and the pay rules the spin rests on. */
public class ReelsTest extends GameHarness {
	/** What a run of n of the symbol pays on one line at the current bet and level. */
	float pay(int symbol, int n) { return ItemSize.SymbolPayouts[ItemSize.PayLevel][symbol][n - 1] * game.BetAmount[0] / 20; }

	/** Writes the visible symbols row by row (of a reel that is turning: where it will stop). */
	void screen(int... ids) {
		// Symbol i goes to reel i % n, row i / n. With 5 reels, index 7 is reel 2, row 1.
		int n = game.reelSet.GetReelCount();
		for (int i = 0; i < ids.length; i++) game.reelSet.SetReelItem(i % n, i / n, ids[i]);
	}

	/** The top row given, the two rows under it without runs. */
	float check(int... top) {
		int[] all = new int[top.length * 3];
		// Rows 1 and 2 repeat the reel index, except reel 5, which takes 7. With six reels they
		// read 0, 1, 2, 3, 4, 7; with five reels they read 0 to 4.
		for (int i = 0; i < all.length; i++) all[i] = i < top.length ? top[i] : i % top.length == 5 ? 7 : i % top.length;
		screen(all);
		game.PaylineCheck();
		return game.Winnings.value;
	}

	@Test
	public void spinPaysCountsUpFlashesAndBanks() {
		play();
		float score = game.Score[0], bet = game.BetAmount[0];
		tap(718, 560);
		// The bet is taken as soon as the spin starts.
		assertEquals(score - bet, game.Score[0], 1e-3);
		assertFalse(game.spinButton.IsActive());
		screen(6, 6, 6, 6, 6, 0, 1, 2, 3, 4, 7, 7, 7, 7, 7);
		while (game.reelSet.Running()) run(16);
		run(50);
		assertTrue(game.spinButton.IsActive());
		float win = pay(6, 5) + pay(7, 5);
		assertEquals(win, game.Winnings.value, 1e-4);
		assertEquals(win, game.WinningsCounter.GetTargetValue(), 1e-4);
		// The counter counts up toward the win, and tapping the win display ends the count at
		// once.
		assertTrue(game.WinningsCounter.GetCurrentValue() < win);
		tap(325, 52);
		assertEquals(win, game.WinningsCounter.GetCurrentValue(), 1e-4);
		assertTrue(game.PaylineButtons[0].IsFlashing());
		run(4500);
		assertFalse(game.PaylineButtons[0].IsFlashing());
		assertTrue(game.PaylineButtons[2].IsFlashing());
		tap(718, 560);
		// The next spin banks the win and takes another bet.
		assertEquals(score - bet + win - bet, game.Score[0], 1e-3);
	}

	@Test
	public void betLadderCaptionAndGreyedEnds() {
		play();
		// The bet starts at 1 with bet-down greyed. One step up gives 5, shown per line over 20
		// lines as 0.25. Six more steps reach 500 and grey bet-up, and one step down gives 400, or
		// 20.0 per line.
		assertEquals(1, game.BetAmount[0], 1e-4);
		assertFalse(game.betDownButton.IsActive());
		tap(605, 559);
		assertEquals(5, game.BetAmount[0], 1e-4);
		assertEquals("BET INCREASED TO $0.25 PER LINE, PLAYING 20 LINES", game.FreeGamesLabel.GetCaption());
		assertTrue(game.betDownButton.IsActive());
		for (int i = 0; i < 6; i++) tap(605, 559);
		assertEquals(500, game.BetAmount[0], 1e-4);
		assertFalse(game.betUpButton.IsActive());
		tap(532, 559);
		assertEquals(400, game.BetAmount[0], 1e-4);
		assertEquals("BET DECREASED TO $20.0 PER LINE, PLAYING 20 LINES", game.FreeGamesLabel.GetCaption());
		assertTrue(game.betUpButton.IsActive());
	}

	@Test
	public void autoplaySpinsUntilTappedOff() {
		play();
		tap(421, 559);
		assertTrue(game.AutoPlay);
		// Autoplay is expected to run at least 3 games in 9 s. Once it is tapped off, no game
		// starts in the next 6 s.
		run(9000);
		long games = game.GamesPlayed[0];
		assertTrue(games >= 3);
		tap(421, 559);
		assertFalse(game.AutoPlay);
		run(6000);
		assertEquals(games, game.GamesPlayed[0]);
		assertTrue(game.spinButton.IsActive());
	}

	@Test
	public void paytableShowsEveryPayClosesAndOpensRules() {
		tap(502, 552);
		run(1000);
		assertTrue(game.PaytableDialog.IsEnabled());
		String shown = game.Paytable.Describe();
		// Each listed symbol shows its 5, 4 and 3 pays formatted to two decimals. Symbol 8 is
		// checked only for its 5 pay, and symbol 5 lists FEATURE for 3 and a pay for 2.
		for (int symbol : new int[] {2, 3, 4, 6, 7, 10, 11, 12})
			assertTrue(shown, shown.contains(symbol + ": 5 - " + SECore.FormatString(pay(symbol, 5), 2) + ", 4 - " + SECore.FormatString(pay(symbol, 4), 2) + ", 3 - " + SECore.FormatString(pay(symbol, 3), 2)));
		assertTrue(shown.contains("8: 5 - " + SECore.FormatString(pay(8, 5), 2)));
		assertTrue(shown.contains("3 - FEATURE, 2 - " + SECore.FormatString(pay(5, 2), 2)));
		tap(460, 560);
		run(1000);
		assertFalse(game.PaytableDialog.IsEnabled());
		tap(502, 552);
		run(1000);
		// The rules button inside the paytable opens the rules dialog.
		tap(310, 560);
		assertTrue(SECore.IsChild(game.RulesDialog));
	}

	@Test
	public void sixReelsInTheOptionsPayBothWays() {
		play();
		tap(50, 50);
		run(1500);
		tap(437, 448);
		assertEquals(6, game.reelSet.GetReelCount());
		assertEquals(20, game.reelSet.GetPaylineCount());
		assertEquals(20, game.validPaylines.length);
		// With six reels, three 11s at the right end pay the same as a left run of three, and
		// there are still 20 paylines.
		assertEquals(pay(11, 3), check(9, 9, 9, 11, 11, 11), 1e-4);
		tap(63, 448);
		assertEquals(5, game.reelSet.GetReelCount());
		assertEquals(20, game.reelSet.GetPaylineCount());
	}

	@Test
	public void paylineCheckPaysRunsWildsAndScatters() {
		play();
		assertEquals(pay(6, 3), check(6, 6, 6, 3, 4), 1e-4);
		// The run 9, 8, 9, 9 is expected to pay 5 times pay(9, 4).
		assertEquals(5 * pay(9, 4), check(9, 8, 9, 9, 4), 1e-4);
		// A run of two 6s pays nothing and leaves no valid payline.
		assertEquals(0, check(6, 6, 2, 3, 4), 1e-4);
		assertEquals(0, game.validPaylineCount);
		screen(5, 1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 5, 3, 4);
		game.PaylineCheck();
		// Two 5s anywhere on the screen pay the whole bet times the two-of-a-kind entry, not a
		// per-line share.
		assertEquals(game.BetAmount[0] * ItemSize.SymbolPayouts[ItemSize.PayLevel][5][1], game.Winnings.value, 1e-4);
	}

	@Test
	public void spinBorrowsTenBetsWhenShortAndBanksTheLastWin() {
		play();
		float bank = game.BankBalance[0];
		// The first spin banks the last win before taking the bet: 0.5 + 3 − 1 = 2.5, with the
		// bank unchanged. The second spin is short of the bet and borrows ten bets: 0.5 + 10 − 1 =
		// 9.5, with the bank down 10.
		game.Score[0] = 0.5f;
		game.Winnings.value = 3;
		game.SpinClick();
		assertEquals(2.5f, game.Score[0], 1e-4);
		assertEquals(bank, game.BankBalance[0], 1e-4);
		assertEquals(0, game.Winnings.value, 1e-4);
		game.Score[0] = 0.5f;
		game.SpinClick();
		assertEquals(9.5f, game.Score[0], 1e-4);
		assertEquals(bank - 10, game.BankBalance[0], 1e-4);
	}
}
