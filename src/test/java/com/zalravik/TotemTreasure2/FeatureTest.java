/*
 * Exercises the free-spins feature and its bonuses by mixing taps with direct calls into SlotsGame
 * and by forcing outcomes. put writes the symbols a running spin will land on. draws replaces
 * SECore.random so each nextFloat returns a chosen share. Waits use until, with generous limits,
 * because the animations' lengths vary. startFeature enters the feature without a scatter spin,
 * and openThree drives the teepee screen to one chosen prize. A replaced SECore.random lasts until
 * launch reseeds it for the next test.
 */
package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.TWindow;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;

/** The free-spins feature, its totem bonuses and golden-head pick, and the teepee bonus. */
public class FeatureTest extends GameHarness {
	/**
	 * Reuses MenuScreensTest's polling loop so both classes wait in the same 100 ms steps.
	 */
	static boolean until(java.util.function.BooleanSupplier c, int ms) { return MenuScreensTest.until(c, ms); }

	/**
	 * Each array holds three rows of five reels. Only the middle row differs between them. The
	 * other rows are arranged so that no reel repeats a symbol across a row.
	 */
	static final int[][] SCATTERS = {{0, 1, 2, 3, 4}, {5, 5, 5, 1, 2}, {2, 3, 4, 0, 1}};
	static final int[][] WOLVES = {{0, 1, 2, 3, 4}, {15, 15, 15, 1, 2}, {2, 3, 4, 0, 1}};
	static final int[][] TOTEM = {{0, 1, 2, 3, 4}, {3, 4, 13, 1, 2}, {2, 3, 4, 0, 1}};

	/** Writes the rows the spin just started lands on, also where the spins lengthened by scatters land. */
	void put(int[][] rows) {
		// Reel r is written at item offsets 0, 10, ... up to 10 * min(r, 3). For example, reel 0
		// gets only offset 0, while reel 4 gets offsets 0, 10, 20 and 30, so the rows hold however
		// far a reel runs on.
		for (int r = 0; r < 5; r++)
			for (int k = 0; k <= Math.min(r, 3); k++)
				for (int t = 0; t < 3; t++) game.reelSet.SetReelItem(r, t + 10 * k, rows[t][r]);
	}

	/** Waits for the next spin and writes what it lands on. */
	void next(int[][] rows) {
		// The count is taken first so the rows are written into the spin that follows, not the one
		// already on screen. The wait gives up after 15 s.
		long games = game.GamesPlayed[0];
		assertTrue(until(() -> game.GamesPlayed[0] > games, 15000));
		put(rows);
	}

	/** Makes RANDOM give these shares of its maximum, in turn. */
	static void draws(float... shares) {
		// The anonymous Random keeps its own counter, so the shares cycle: draws(a, b) yields a,
		// b, a, b. Only nextFloat is overridden.
		SECore.random = new Random() {
			int next;
			@Override public float nextFloat() { return shares[next++ % shares.length]; }
		};
	}

	/** Plays and opens the feature as the game timer does after a spin, without a spin. */
	void startFeature() {
		play();
		// The spin button is turned off and 16 spins are set before InitializeFeature, as the
		// timer would do. The wait then lets the feature's intro screen close by itself within 5
		// s.
		game.spinButton.SetActive(false);
		game.RemainingSpins = 16;
		game.InitializeFeature();
		assertTrue(until(() -> game.FeatureScreen == null, 5000));
	}

	/** Opens the teepee screen and taps the three teepees hiding that bonus. */
	void openThree(String image) {
		// The prize is found by texture identity, so CSETexture.Get on the same path must return
		// the object the teepees show.
		CSETexture bonus = CSETexture.Get("graphics/" + image + ".png");
		game.WampumJackpotTriggered = false;
		game.GoldenWolfAnimationEnd(0, 0);
		// An empty Describe means the zoom-in has finished and taps reach the teepees.
		assertTrue(until(() -> game.TeepeeDialog.Describe().isEmpty(), 2000));
		for (int i = 0, n = 0; n < 3; i++)
			if (game.WampumBonuses[i].GetGraphic() == bonus) {
				n++;
				// There are ten teepees in two rows of five, 152 px apart from x 104. For example,
				// teepee 7 is tapped at (408, 380).
				tap(104 + 152 * (i % 5), i < 5 ? 200 : 380);
				run(1500);
			}
	}

	@Test
	public void freeSpinsFeatureFromScattersToTheGoldenHeads() {
		play();
		// SpinClick starts the spin and put overwrites where it stops, so the scatters come up
		// whatever the seeded draws would give.
		game.SpinClick();
		put(SCATTERS);
		assertTrue(until(() -> SECore.IsChild(game.FeatureScreen), 3000));
		assertEquals(16, game.RemainingSpins);
		assertEquals("16 FREE GAMES", game.FreeGamesLabel.GetCaption());
		tap(400, 300);
		assertNull(game.FeatureScreen);
		assertTrue(game.AutoPlay);
		game.RemainingSpins = 3;
		// A share of 5.5/6 lands in the middle of the last of six equal bands, the band
		// aTotemAwardsExactlyOneBonusWithinItsCaps ties to the wild reels.
		draws(5.5f / 6);               // the totem's bonus: wild edge reels
		next(TOTEM);
		assertTrue(until(() -> game.ReelsWild, 8000));
		// RemainingSpins was set to 3 and one spin has been played, so 2 remain.
		assertEquals("2 FREE GAMES", game.FreeGamesLabel.GetCaption());
		assertEquals("WINS x 2", game.MultiplierLabel.GetCaption());
		// Reseeding ends the forced share so the following spins draw normally.
		SECore.random = new Random(7);
		long games = game.GamesPlayed[0];
		assertTrue(until(() -> game.GamesPlayed[0] > games && game.CanEnable, 8000));
		// The spin after the wild bonus is expected to show symbol 14 in every row of reels 0 and
		// 4.
		for (int t = 0; t < 3; t++) assertTrue(game.reelSet.GetSymbolID(0, t) == 14 && game.reelSet.GetSymbolID(4, t) == 14);
		next(SCATTERS);
		assertTrue(until(() -> game.RemainingSpins == 6, 5000));
		game.RemainingSpins = 0;
		// These values are primed so the closing average is predictable. With 3 features and an
		// average of 10, the final check expects (20 + CurrentFeatureSpins) / 3.
		game.FeaturesPlayed[0] = 3;
		game.AverageFeatureSpins[0] = 10;
		// The golden-head pick begins once the reel set takes clicks.
		assertTrue(until(() -> game.reelSet.GetOnClickEvent() != null, 5000));
		game.Winnings.value = 40000;
		// A share of 0 is expected to give a gold head, which triples the winnings from 40000 to
		// 120000.
		draws(0);                      // gold
		tap(123, 179);
		assertTrue(until(() -> game.reelSet.GetSymbolID(0, 0) == 18, 5000));
		assertEquals(120000, game.Winnings.value, 0);
		// A grey head ends the pick. FeatureStep is expected to pass through 3 and back to 0 as
		// the feature closes.
		draws(0.99f);                  // grey
		tap(263, 179);
		assertTrue(until(() -> game.FeatureStep == 3, 5000));
		assertTrue(until(() -> game.FeatureStep == 0, 6000));
		assertEquals("FREE GAMES COMPLETE", game.FreeGamesLabel.GetCaption());
		assertFalse(game.AutoPlay);
		assertEquals((20 + game.CurrentFeatureSpins) / 3, game.AverageFeatureSpins[0]);
		// The feature total of 120000 enters the high-score table, and the dialog's last label
		// shows it with grouping commas.
		assertEquals(120000, game.PlayerHighScores[0], 0);
		assertTrue(SECore.IsChild(game.NewHighScoreDialog));
		List<TWindow> shown = game.NewHighScoreDialog.GetChildren();
		assertEquals("120,000", ((CSELabel)shown.get(shown.size() - 1)).GetCaption());
	}

	@Test
	public void idleGoldenHeadPickPicksByItself() {
		startFeature();
		game.RemainingSpins = 0;
		game.CanEnable = true;
		assertTrue(until(() -> game.reelSet.GetOnClickEvent() != null, 5000));
		game.Winnings.value = 10;
		draws(0.2f);                   // idle: the game picks reel 1, a gold head
		// No tap is made. After about a minute idle the game picks by itself, and a gold head
		// triples the winnings from 10 to 30.
		run(59000);
		assertTrue(until(() -> game.Winnings.value == 30, 5000));
	}

	/** The visible rows of the last reel. */
	int[] lastReel() { return new int[] {game.reelSet.GetSymbolID(4, 0), game.reelSet.GetSymbolID(4, 1), game.reelSet.GetSymbolID(4, 2)}; }

	@Test
	public void everyFeatureSpinLandsTheLastReelOnReshuffledRows() {
		startFeature();
		for (int spin = 0; spin < 10; spin++) {
			int[] before = lastReel();
			game.SpinClick();
			// Terminate stops the reels at once, so the landed rows can be read without waiting.
			game.reelSet.Terminate();
			int[] after = lastReel();
			// The test fails if the rows are unchanged, or only stepped by one place, where the
			// old middle and bottom become the new top and middle.
			assertFalse(Arrays.equals(before, after) || before[1] == after[0] && before[2] == after[1]);
		}
	}

	@Test
	public void goldenWolvesOpenTheTeepeeScreen() {
		play();
		game.SpinClick();
		put(SCATTERS);
		assertTrue(until(() -> SECore.IsChild(game.FeatureScreen), 3000));
		tap(400, 300);
		next(WOLVES);
		assertTrue(until(() -> game.TeepeeDialog != null, 5000));
		// The dialog first describes itself as zooming in and then as empty once it settles. The
		// game timer stays off while the dialog is open.
		assertTrue(game.TeepeeDialog.Describe().startsWith("zooming in"));
		assertTrue(until(() -> game.TeepeeDialog.Describe().isEmpty(), 2000));
		assertFalse(game.GameTimer.IsEnabled());
	}

	@Test
	public void threeMatchingTeepeeBonusesPayAndZoomBack() {
		startFeature();
		openThree("bonus2000");
		// Prizes add up: 2000 first, then 10000 for 12000, then the jackpot. The jackpot value is
		// read before it is won, because winning sets it back to 10000.
		assertEquals(2000, game.Winnings.value, 0);
		assertTrue(until(() -> game.TeepeeDialog == null, 4000));
		assertTrue(game.GameTimer.IsEnabled());
		openThree("bonus10000");
		assertEquals(12000, game.Winnings.value, 0);
		assertTrue(until(() -> game.TeepeeDialog == null, 4000));
		float jackpot = game.WampumJackpot;
		openThree("totemgoldframes");
		assertEquals(12000 + jackpot, game.Winnings.value, 0);
		assertTrue(SECore.IsChild(game.JackpotWonDialog));
		assertTrue(until(() -> game.jackpotCounter != null, 3000));
		assertEquals(jackpot, game.jackpotCounter.GetCurrentValue(), 0);
		assertEquals(10000, game.WampumJackpot, 0);
		assertTrue(until(() -> game.TeepeeDialog == null, 5000));
		assertTrue(game.GameTimer.IsEnabled());
		assertTrue(until(() -> !SECore.IsChild(game.JackpotWonDialog), 2000));
	}

	@Test
	public void idleTeepeeScreenOpensTeepeesByItself() {
		startFeature();
		game.GoldenWolfAnimationEnd(0, 0);
		// After 55 s nothing has been paid yet. Within the next 20 s the screen opens teepees on
		// its own and pays at least 2000.
		run(55000);
		assertEquals(0, game.Winnings.value, 0);
		assertTrue(until(() -> game.TeepeeDialog == null, 20000));
		assertTrue(game.Winnings.value >= 2000);
	}

	@Test
	public void scattersSetTheFeatureSpinsAndRetrigger() {
		play();
		SECore.FloatPtr none = new SECore.FloatPtr();
		// The array is indexed by scatter count, so 3, 4 and 5 scatters set 16, 24 and 40 spins
		// and entries 0 to 2 go unused. ActivateFeature is cleared each pass so every call starts
		// fresh and returns true.
		int[] spins = {0, 0, 0, 16, 24, 40};
		for (int n = 3; n <= 5; n++) {
			game.ActivateFeature = false;
			assertTrue(game.Symbol6FeatureCallback(n, none));
			assertEquals(spins[n], game.RemainingSpins);
		}
		// During the feature, a retrigger adds spins instead of setting them and the callback
		// returns false. Four scatters take 5 spins to 13.
		game.FeatureActive = true;
		game.RemainingSpins = 5;
		assertFalse(game.Symbol6FeatureCallback(4, none));
		assertEquals(13, game.RemainingSpins);
	}

	@Test
	public void aTotemAwardsExactlyOneBonusWithinItsCaps() {
		startFeature();
		// Each pass draws (b + 0.5) / 6, the middle of band b. Band 0 adds 1 spin, band 1 adds 5,
		// band 2 pays 50 line bets and feeds the jackpot by JackpotFactor times that win, and band
		// 3 sets the jackpot to MaxJackpot. Band 5 slices in FirstReelSlices. With WinMultiplier
		// at 7, no band moves the multiplier.
		game.WinMultiplier = 7;
		game.WampumJackpot = 300000;
		for (int b = 0; b < 6; b++) {
			int spins = game.RemainingSpins;
			float won = game.Winnings.value, jackpot = game.WampumJackpot, multiplier = game.WinMultiplier;
			draws((b + 0.5f) / 6, 0);
			game.OnTotemAnimationEnd(1, 1);
			assertEquals(spins + (b == 0 ? 1 : b == 1 ? 5 : 0), game.RemainingSpins);
			float win = b == 2 ? 50 * game.BetAmount[0] / game.reelSet.GetPaylineCount() : 0;
			assertEquals(won + win, game.Winnings.value, 0.001f);
			assertEquals(b == 3 ? ItemSize.MaxJackpot : jackpot + ItemSize.JackpotFactor[ItemSize.PayLevel] * win, game.WampumJackpot, 0.01f);
			assertEquals(multiplier, game.WinMultiplier, 0);
			assertEquals(b == 5, SECore.IsChild(game.FirstReelSlices));
		}
		// The wild-reels band stops the game timer until ReelsWild is set, then starts it again.
		assertFalse(game.GameTimer.IsEnabled());
		assertTrue(until(() -> game.ReelsWild, 2000));
		assertTrue(game.GameTimer.IsEnabled());
		game.WinMultiplier = 3;
		// Band 4 raises the multiplier by one, here from 3 to 4. It left 7 unchanged in the loop
		// above.
		draws(4.5f / 6);
		game.OnTotemAnimationEnd(1, 1);
		assertEquals(4, game.WinMultiplier, 0);
	}
}
