/*
 * Drives the options screen, balance banking, statistics, the exit dialog and saved data through
 * taps on the running Activity, then reads the game's shared arrays and labels to check the
 * results. Each test starts from a fresh launch that GameHarness seeds. restart() closes the
 * Activity and launches it again over the same files, so any value asserted after it must have
 * been written out and read back by the game.
 */
package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import java.io.File;
import org.junit.Test;

/** Options, statistics, the exit dialog and save and restore, through the Activity. */
public class CoreJobsTest extends GameHarness {
	/**
	 * Taps the options hotspot on the menu and waits for the screen to open, because callers tap
	 * its controls right away.
	 */
	void openOptions() {
		tap(500, 300);
		run(1000);
		assertTrue(SECore.IsChild(game.OptionsScreen));
	}

	@Test
	public void optionsChangeAndComeBackAfterRestart() {
		openOptions();
		tap(63, 364);                  // win counter off
		tap(437, 448);                 // 6 reels
		tap(565, 282);                 // dream payout
		tap(459, 156);                 // music at a fifth
		// This flag is set directly instead of by a tap, so the restart check shows that closing
		// the options also saves it.
		game.playGeneralSounds[0] = false;
		tap(650, 518);                 // close saves the options
		run(1000);
		assertFalse(SECore.IsChild(game.OptionsScreen));
		assertEquals(6, game.reelCount[0]);
		assertEquals(2, ItemSize.PayLevel);
		assertEquals(20, game.musicVolume[0]);
		restart();
		assertFalse(game.winCounterOn[0]);
		assertFalse(game.playGeneralSounds[0]);
		assertEquals(6, game.reelCount[0]);
		assertEquals(20, game.musicVolume[0]);
		// PayLevel is static, so it is set back to 1 here to keep the dream payout from carrying
		// into later tests in the same run.
		ItemSize.PayLevel = 1;
	}

	@Test
	public void balanceBanksAndOptionsFromTheGameScreenResetTheBalanceAndShowStatistics() {
		play();
		game.Score[0] = 1500;
		tap(493, 52);                  // the balance display banks the score
		float bet = game.BetAmount[0];
		// Banking leaves ten bets on the score and moves the rest to the bank. For example, with
		// score 1500 and bet 1 the score becomes 10 and the bank becomes -5000 + 1490.
		assertEquals(10 * bet, game.Score[0], 0.001f);
		assertEquals(-5000 + 1500 - 10 * bet, game.BankBalance[0], 0.001f);
		tap(50, 50);                   // the background's options hotspot
		run(1000);
		assertTrue(SECore.IsChild(game.OptionsScreen));
		// The score is raised again so the reset button's banking can be checked against the bank
		// value read on the next line.
		game.Score[0] = 1500;
		float bank = game.BankBalance[0];
		tap(170, 518);                 // reset balance
		assertEquals(10 * bet, game.Score[0], 0.001f);
		assertEquals(bank + 1500 - 10 * bet, game.BankBalance[0], 0.001f);
		assertEquals(String.valueOf((int)(10 * bet)), game.ScoreLabel.GetCaption());
		tap(430, 518);                 // statistics
		run(1000);
		assertTrue(SECore.IsChild(game.StatsScreen));
		tap(403, 506);                 // its close area
		run(1500);
		// Closing statistics is expected to drop the reference, not only detach the screen.
		assertNull(game.StatsScreen);
	}

	@Test
	public void exitDialogContinuesQuitsToMenuAndQuits() {
		play();
		tap(25, 550);                  // menu button
		run(1000);
		assertTrue(SECore.IsChild(game.ExitGameDialog));
		tap(404, 199);                 // continue
		run(1000);
		assertFalse(SECore.IsChild(game.ExitGameDialog));
		// The Android back button is expected to open the same dialog as the menu button.
		controller.get().onBackPressed();
		run(1000);
		assertTrue(SECore.IsChild(game.ExitGameDialog));
		tap(404, 282);                 // quit to menu
		run(3000);
		assertTrue(SECore.IsChild(game.playButton));
		// Back pressed on the menu opens the exit dialog again, and its third button finishes the
		// Activity with no extra run needed.
		controller.get().onBackPressed();
		run(1000);
		tap(404, 364);                 // quit the game
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void balanceBankAndDataComeBackAfterRestart() {
		game.Score[0] = 1234.5f;
		game.BankBalance[0] = -777;
		restart();
		assertEquals(1234.5f, game.Score[0], 0.001f);
		assertEquals(-777, game.BankBalance[0], 0.001f);
	}

	@Test
	public void missingScoresFileGivesTheDefaults() {
		// LoadHighScore reads this file from the app's files directory. With the file deleted, the
		// defaults must also fill later slots such as index 3, and ValidScores must be zero.
		File scores = new File(AppDelegate.GetInstance().getFilesDir(), ItemSize.SCORES_FILE);
		scores.delete();
		game.LoadHighScore();
		assertEquals(2000, game.Score[3], 0);
		assertEquals(-5000, game.BankBalance[3], 0);
		assertEquals(0, game.ValidScores);
	}
}
