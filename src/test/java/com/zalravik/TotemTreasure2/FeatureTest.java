package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import java.util.Random;
import org.junit.Test;

/** The free-spins feature, its totem bonuses and golden-head pick, and the teepee bonus. */
public class FeatureTest extends GameHarness {
	static boolean until(java.util.function.BooleanSupplier c, int ms) { return MenuScreensTest.until(c, ms); }

	/** Makes RANDOM give these shares of its maximum, in turn. */
	static void draws(float... shares) {
		SECore.random = new Random() {
			int next;
			@Override public float nextFloat() { return shares[next++ % shares.length]; }
		};
	}

	/** Plays and opens the feature as its start does, without the reels. */
	void startFeature() {
		play();
		game.RemainingSpins = 16;
		game.InitializeFeature();
		assertTrue(until(() -> game.FeatureScreen == null, 5000));
	}

	/** Opens the teepee screen and taps the three teepees hiding that bonus. */
	void openThree(String image) {
		CSETexture bonus = CSETexture.Get("graphics/" + image + ".png");
		game.WampumJackpotTriggered = false;
		game.GoldenWolfAnimationEnd(0, 0);
		assertTrue(until(() -> game.TeepeeDialog.Describe().isEmpty(), 2000));
		for (int i = 0, n = 0; n < 3; i++)
			if (game.WampumBonuses[i].GetGraphic() == bonus) {
				n++;
				tap(104 + 152 * (i % 5), i < 5 ? 200 : 380);
				run(1500);
				assertEquals(game.BonusEndRect[i].x2, (int)game.WampumBonuses[i].width);
			}
	}

	@Test
	public void threeMatchingTeepeeBonusesPayAndZoomBack() {
		startFeature();
		openThree("bonus2000");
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
		run(55000);
		assertEquals(0, game.Winnings.value, 0);
		assertTrue(until(() -> game.TeepeeDialog == null, 20000));
		assertTrue(game.Winnings.value >= 2000);
	}

	@Test
	public void scattersSetTheFeatureSpinsAndRetrigger() {
		play();
		SECore.FloatPtr none = new SECore.FloatPtr();
		int[] spins = {0, 0, 0, 16, 24, 40};
		for (int n = 3; n <= 5; n++) {
			game.ActivateFeature = false;
			assertTrue(game.Symbol6FeatureCallback(n, none));
			assertEquals(spins[n], game.RemainingSpins);
		}
		game.FeatureActive = true;
		game.RemainingSpins = 5;
		assertFalse(game.Symbol6FeatureCallback(4, none));
		assertEquals(13, game.RemainingSpins);
	}

	@Test
	public void aTotemAwardsExactlyOneBonusWithinItsCaps() {
		startFeature();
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
		assertFalse(game.GameTimer.IsEnabled());
		assertTrue(until(() -> game.ReelsWild, 2000));
		assertTrue(game.GameTimer.IsEnabled());
		game.WinMultiplier = 3;
		draws(4.5f / 6);
		game.OnTotemAnimationEnd(1, 1);
		assertEquals(4, game.WinMultiplier, 0);
	}
}
