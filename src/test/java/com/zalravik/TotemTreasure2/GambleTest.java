/*
 * Wins a fixed payout on the game screen, then plays the card gamble and the roulette by tapping
 * their buttons by name. It checks the stake, the won and lost counters, both histories, the
 * statistics screen and the game data file after a restart. draws pins every nextFloat to one
 * share, so the card or number drawn is known before the guess. Expected amounts come from the
 * Winnings value that won() returns, so the checks hold at any bet or pay level.
 */
package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import org.junit.Test;

/** Gamble and roulette after a win, and the game data file, through the Activity. */
public class GambleTest extends GameHarness {
	/** Every draw from now on comes out at that share: 0.1 is hearts and 3 (red), 0.6 clubs, 0.75 spades and 27 (red), 0 is 0. */
	static void draws(final float share) {
		// Unlike FeatureTest's draws, every call returns the same share. The next launch reseeds
		// SECore.random.
		SECore.random = new Random() { @Override public float nextFloat() { return share; } };
	}

	/** Spins a win of five 6s and five 7s on the game screen; what it won. */
	float won() {
		// Taps spin, then writes where it stops: reel i % 5, row i / 5. That puts five 6s on the
		// top row, five 7s on the bottom and a non-paying middle row.
		tap(718, 560);
		int[] ids = { 6, 6, 6, 6, 6, 0, 1, 2, 3, 4, 7, 7, 7, 7, 7 };
		for (int i = 0; i < ids.length; i++) game.reelSet.SetReelItem(i % 5, i / 5, ids[i]);
		while (game.reelSet.Running()) run(16);
		// Both gamble buttons are expected to light only after a win.
		assertTrue(game.gambleButton.IsActive() && game.rouletteButton.IsActive());
		return game.Winnings.value;
	}

	/** Taps the middle of a window of the gamble games by its name. */
	void tapOn(TWindow parent, String name) {
		for (TWindow w : parent.GetChildren())
			if (w.GetName().equals(name)) {
				// The child's centre is converted from its own coordinates to screen points, which
				// tap expects.
				TVec2 p = w.ClientToScreen(new TVec2(w.width / 2, w.height / 2));
				tap(p.x, p.y);
				return;
			}
		// Reached when no child has that name, so a renamed button fails here instead of tapping
		// nothing.
		fail("no " + name);
	}

	/**
	 * The 600 ms wait lets the dialog open before the next tap.
	 */
	void openGamble() { tap(120, 560); run(600); }

	void openRoulette() { tap(280, 560); run(600); }

	/** Back on the reels with that win, the gamble buttons off and the dialogs kept for next time. */
	void backOnTheReels(float win) {
		run(2500);
		// The dialogs end disabled but still attached, and the counter's target must match the
		// win, so the reels show the same amount the game holds.
		assertFalse(game.DoubleUpDialog.IsEnabled() || game.RouletteDialog.IsEnabled());
		assertTrue(SECore.IsChild(game.DoubleUpDialog) && SECore.IsChild(game.RouletteDialog));
		assertEquals(win, game.Winnings.value, 0.001f);
		assertEquals(win, game.WinningsCounter.GetTargetValue(), 0.001f);
		assertFalse(game.gambleButton.IsActive() || game.rouletteButton.IsActive());
	}

	@Test
	public void gambleDoublesTheWinAndExitBanksItAtTheNextSpin() {
		play();
		float win = won();
		openGamble();
		assertTrue(game.DoubleUp.IsEnabled());
		// A y of 0 means the dialog has slid fully into place.
		assertEquals(0, game.DoubleUpDialog.y, 0);
		assertTrue(game.DoubleUp.Describe().startsWith("stake " + SECore.FormatString(win, 2) + " card face down"));
		// A share of 0.1 draws hearts, a red card, so the red guess wins and the stake doubles.
		draws(0.1f);
		tapOn(game.DoubleUp, "red");
		run(1000);
		assertEquals(2 * win, game.Winnings.value, 0.001f);
		assertEquals(1, game.DoubleupsWon[0].value);
		assertTrue(game.DoubleUp.Describe().contains("card hearts history hearts"));
		tapOn(game.DoubleUp, "exit");
		backOnTheReels(2 * win);
		float score = game.Score[0], bet = game.BetAmount[0];
		tap(718, 560);
		// The next spin banks the doubled win and takes the bet: score + 2 × win − bet.
		assertEquals(score + 2 * win - bet, game.Score[0], 0.001f);
		assertEquals(0, game.Winnings.value, 0);
	}

	@Test
	public void rouletteDoublesOnItsColourAndAnnouncesTheNumber() {
		play();
		float win = won();
		openRoulette();
		assertTrue(game.Roulette.IsEnabled());
		// A share of 0.75 draws 27, which is red. The win is paid only after the wheel stops: it
		// is unchanged at 3 s and doubled by 4.8 s, when the number's voice sound plays.
		draws(0.75f);
		tapOn(game.Roulette, "red");
		run(3000);
		assertEquals(win, game.Winnings.value, 0.001f);
		run(1800);
		assertEquals(27, game.Roulette.GetLastNumber());
		assertEquals("sounds/voice/7.ogg", SESound.GetLastSound());
		assertEquals(2 * win, game.Winnings.value, 0.001f);
		assertEquals(1, game.DoubleupsWon[0].value);
		tapOn(game.Roulette, "exit");
		backOnTheReels(2 * win);
	}

	@Test
	public void aWonRoundMultipliesTheStakeAndALostOneEndsTheGame() {
		play();
		float win = won();
		openGamble();
		// A share of 0.6 draws clubs. Naming the suit pays four times the stake. The draw stays
		// clubs, so the next guess of red loses everything.
		draws(0.6f);
		tapOn(game.DoubleUp, "clubs");
		run(1000);
		assertEquals(4 * win, game.Winnings.value, 0.001f);
		tapOn(game.DoubleUp, "red");
		run(1000);
		assertEquals(0, game.Winnings.value, 0);
		assertEquals(1, game.DoubleupsWon[0].value);
		assertEquals(1, game.DoubleupsLost[0].value);
		backOnTheReels(0);

		// The seeded Random returns ordinary draws for won()'s spin until roulette is pinned to 0.
		SECore.random = new Random(7);
		won();
		openRoulette();
		// Number 0 is neither colour, so the black guess loses.
		draws(0);
		tapOn(game.Roulette, "black");
		run(4500);
		assertEquals(0, game.Roulette.GetLastNumber());
		assertEquals("sounds/voice/0.ogg", SESound.GetLastSound());
		assertEquals(2, game.DoubleupsLost[0].value);
		backOnTheReels(0);
	}

	/**
	 * The statistics screen holds pairs of labels: a caption "<name> :" followed by its value. The
	 * scan stops one short of the end so i + 1 stays in range, and it returns null when the key is
	 * absent.
	 */
	String stat(String key) {
		List<TWindow> c = game.StatsScreen.GetChildren();
		for (int i = 1; i < c.size() - 1; i++)
			if (((CSELabel)c.get(i)).GetCaption().equals(SECore.GET_STRING(key) + " :")) return ((CSELabel)c.get(i + 1)).GetCaption();
		return null;
	}

	@Test
	public void theGameDataFileBringsBackStatisticsAndBothHistories() {
		play();
		won();
		openGamble();
		// A share of 0.75 draws spades, so the spades guess wins. The same share then gives
		// roulette 27, so black loses, which yields one win and one loss across two played games.
		draws(0.75f);
		tapOn(game.DoubleUp, "spades");
		run(1000);
		tapOn(game.DoubleUp, "exit");
		run(2500);
		won();
		openRoulette();
		tapOn(game.Roulette, "black");
		run(4500);
		game.FeaturesPlayed[0] = 3;
		game.LargestWin[0] = 250;
		game.WampumJackpot = 777;
		// These values are set directly to show that the data file stores them and not only what
		// play changes.
		float bet = game.BetAmount[0] = 0.5f;
		restart();
		assertTrue(game.DoubleUp.Describe().endsWith("history spades"));
		assertTrue(game.Roulette.Describe().endsWith("history 27"));
		assertEquals(777, game.WampumJackpot, 0);
		assertEquals(bet, game.BetAmount[0], 0);
		game.ShowStatsScreen();
		assertEquals("2", stat("stats_played"));
		assertTrue(stat("stats_features").startsWith("3 "));
		assertEquals("1", stat("stats_dblwon"));
		assertEquals("1", stat("stats_dbllost"));
		assertEquals("250", stat("stats_largest"));
	}

	@Test
	public void aMissingOrShortGameDataFileLeavesTheDefaults() throws Exception {
		float bet = game.BetAmount[0];
		// Each pass rewrites the file while the Activity is down. 30 writes four fixed bytes and
		// 30 zero bytes; -1 deletes the file. Either way, every value must come back at its
		// default.
		for (int bytes : new int[] { 30, -1 }) {
			// The path is taken from the current Activity before it is destroyed.
			File file = controller.get().getFileStreamPath("t2gamedata_01.dat");
			controller.pause().stop().destroy();
			if (bytes < 0) assertTrue(file.delete());
			else try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[] { 0, 0, 0, 10 }); out.write(new byte[bytes]); }
			launch();
			assertEquals(0, game.GamesPlayed[0]);
			assertEquals(0, game.DoubleupsWon[0].value);
			assertEquals(10000, game.WampumJackpot, 0);
			assertEquals(bet, game.BetAmount[0], 0);
			// An empty history leaves "history" as the last word of Describe.
			assertTrue(game.DoubleUp.Describe().endsWith("history"));
		}
	}
}
