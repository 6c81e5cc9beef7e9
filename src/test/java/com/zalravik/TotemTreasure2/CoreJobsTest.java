package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TWindow;
import java.io.File;
import org.junit.Test;

/** Options, statistics, the exit dialog and save and restore, through the Activity. */
public class CoreJobsTest extends GameHarness {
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
		tap(650, 518);                 // close saves the options
		run(1000);
		assertFalse(SECore.IsChild(game.OptionsScreen));
		assertEquals(6, game.reelCount[0]);
		assertEquals(2, ItemSize.PayLevel);
		assertEquals(20, game.musicVolume[0]);
		restart();
		assertFalse(game.winCounterOn[0]);
		assertEquals(6, game.reelCount[0]);
		assertEquals(20, game.musicVolume[0]);
		ItemSize.PayLevel = 1;
	}

	@Test
	public void optionsFromTheGameScreenResetTheBalanceAndShowStatistics() {
		play();
		tap(50, 50);                   // the background's options hotspot
		run(1000);
		assertTrue(SECore.IsChild(game.OptionsScreen));
		game.Score[0] = 1500;
		tap(170, 518);                 // reset balance
		float bet = game.BetAmount[0];
		assertEquals(10 * bet, game.Score[0], 0.001f);
		assertEquals(-5000 + 1500 - 10 * bet, game.BankBalance[0], 0.001f);
		assertEquals(String.valueOf((int)(10 * bet)), game.ScoreLabel.GetCaption());
		tap(430, 518);                 // statistics
		run(1000);
		assertTrue(SECore.IsChild(game.StatsScreen));
		tap(403, 506);                 // its close area
		run(1500);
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
		controller.get().onBackPressed();
		run(1000);
		assertTrue(SECore.IsChild(game.ExitGameDialog));
		tap(404, 282);                 // quit to menu
		run(3000);
		assertTrue(SECore.IsChild(game.playButton));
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
	public void scoresFileRoundTripAndMissingFileDefaults() {
		File scores = new File(AppDelegate.GetInstance().getFilesDir(), ItemSize.SCORES_FILE);
		scores.delete();
		game.LoadHighScore();
		assertEquals(2000, game.Score[3], 0);
		assertEquals(-5000, game.BankBalance[3], 0);
		assertEquals(0, game.ValidScores);
		game.Score[3] = 42;
		game.PlayerHighScores[0] = 99000;
		game.PlayerHighScores[1] = 500;
		game.ValidScores = 2;
		game.SaveHighScores();
		game.Score[3] = 0;
		game.ValidScores = 0;
		game.LoadHighScore();
		assertEquals(42, game.Score[3], 0);
		assertEquals(2, game.ValidScores);
		assertEquals(500, game.PlayerHighScores[1], 0);
	}

	@Test
	public void optionsFileRoundTrip() {
		game.reelCount[4] = 6;
		game.soundVolume[4] = 3;
		game.playVoiceovers[4] = false;
		game.PlayerName[4] = "Fourth & <last>";
		ItemSize.PayLevel = 0;
		game.SaveOptionsData();
		SlotsGame other = new SlotsGame();
		other.LoadOptionsData();
		assertEquals(6, other.reelCount[4]);
		assertEquals(3, other.soundVolume[4]);
		assertFalse(other.playVoiceovers[4]);
		assertTrue(other.playVoiceovers[3]);
		assertEquals("Fourth & <last>", other.PlayerName[4]);
		assertEquals(0, ItemSize.PayLevel);
		ItemSize.PayLevel = 1;
	}

	@Test
	public void poppedOutDialogIsDisabledAndFiresItsEventThenIsDeleted() {
		final int[] ended = {0};
		CSEDialog d = new CSEDialog();
		d.SetBounds(-100, 0, 100, 100);
		d.SetTargetCoordinate(50);
		d.SetAutoDelete();
		SECore.AdoptChild(d);
		d.PopIn();
		run(500);
		assertEquals(50, d.x, 0);
		d.SetOnTransitionEnd(new SECore.CSEEvent() { public void Process() { ended[0]++; } });
		d.PopOut();
		run(500);
		assertEquals(1, ended[0]);
		assertFalse(d.IsEnabled());
		assertFalse(SECore.IsChild(d));
	}

	@Test
	public void isChildLooksThroughTheWholeTree() {
		TWindow outer = new TWindow(), inner = new TWindow(), leaf = new TWindow();
		outer.AdoptChild(inner);
		inner.AdoptChild(leaf);
		assertFalse(SECore.IsChild(leaf));
		SECore.AdoptChild(outer);
		assertTrue(SECore.IsChild(leaf));
		assertFalse(SECore.IsChild(null));
		inner.Destroy();
		assertFalse(SECore.IsChild(leaf));
		assertTrue(SECore.IsChild(outer));
	}
}
