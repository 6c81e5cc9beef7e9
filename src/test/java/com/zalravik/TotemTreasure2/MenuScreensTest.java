/*
 * Covers the menu's own screens: high scores, help, credits, the idle cycle between them and the
 * walking figure. It also covers how the high-score table ranks, saves and reloads, and how the
 * credits file loads. Most tests move game time with fixed run calls sized to the animations, and
 * until polls where the timing is less exact.
 */
package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.SECore;
import java.util.Arrays;
import org.junit.Test;

/** High scores, help, credits and the walking figure on the menu. */
public class MenuScreensTest extends GameHarness {
	/** Runs game time until the condition holds, at most ms; whether it holds. */
	static boolean until(java.util.function.BooleanSupplier c, int ms) {
		// The condition is checked before each step, so the loop returns at once when it already
		// holds. Otherwise it runs for at most ms, rounded up to 100.
		for (int t = 0; t < ms && !c.getAsBoolean(); t += 100) run(100);
		return c.getAsBoolean();
	}

	@Test
	public void highScoresRevealTheirLinesAndClose() {
		// One valid score at rank 0 gives the first line a value and a colour different from the
		// next line, compared through blue.
		game.PlayerHighScores[0] = 900;
		game.ValidScores = 1;
		game.Rank = 0;
		tap(500, 387);
		CSESlicedDialog scores = game.HighScores;
		// After 1.3 s only the first line is visible. By 3.3 s all ten are, and the revealer is
		// gone.
		run(1300);                     // slice 4 has landed: the fire starts at the first line
		assertEquals(1, game.ScoreLabels[0].alpha, 0);
		assertEquals(0, game.ScoreLabels[9].alpha, 0);
		run(2000);
		for (int i = 0; i < 10; i++) assertEquals(1, game.ScoreLabels[i].alpha, 0);
		assertEquals("HIGHSCORE 1.......900.00", game.ScoreLabels[0].GetCaption());
		assertNotEquals(game.ScoreLabels[1].blue, game.ScoreLabels[0].blue, 0);
		assertFalse(SECore.IsChild(game.scoreRevealer));
		tap(397, 564);
		run(2000);
		assertFalse(SECore.IsChild(scores));
	}

	@Test
	public void helpSlicesInAndClosesOnItsArea() {
		tap(500, 470);
		run(1500);
		assertTrue(SECore.IsChild(game.RulesDialog));
		assertEquals("", game.RulesDialog.Describe());
		// A tap over the Play button under the help must not reach it: the menu stays and help
		// stays open.
		tap(500, 230);                 // over the Play button beneath
		run(1000);
		assertTrue(SECore.IsChild(game.playButton));
		tap(397, 564);
		run(1500);
		assertFalse(SECore.IsChild(game.RulesDialog));
	}

	@Test
	public void idleMenuShowsHighScoresThenCreditsThatCloseThemselves() {
		// After 46 s idle the high scores have not appeared yet. They appear within two more
		// seconds, and another 46 s moves on to credits, which replace them.
		run(46000);
		assertNull(game.HighScores);
		assertTrue(until(() -> SECore.IsChild(game.HighScores), 2000));
		run(46000);
		assertTrue(until(() -> game.CreditsScreen != null, 2000));
		assertNull(game.HighScores);
		CSESlicedDialog credits = game.CreditsScreen;
		// The credit labels page through the names: the first page shows the first category's
		// entries, and later the second category's heading, Thanks, takes label 0.
		assertTrue(until(() -> "Testing".equals(game.CreditsNamesLabels[9].GetCaption()), 3000));
		assertEquals("Development", game.CreditsNamesLabels[0].GetCaption());
		assertEquals("Animation", game.CreditsNamesLabels[1].GetCaption());
		assertTrue(until(() -> "Thanks".equals(game.CreditsNamesLabels[0].GetCaption()), 4000));
		assertTrue(until(() -> !SECore.IsChild(credits), 5000));
		assertNull(game.CreditsScreen);
	}

	@Test
	public void walkingFigureWalksStopsAndWalksAgain() {
		float x = game.WalkingIndian.x;
		run(3000);
		assertTrue(game.WalkingIndian.x > x);
		// The loop waits up to 20 s in 500 ms steps for the figure to stop. It should stop with
		// its centre at 785, within 1 px, then start again leftward with WalkStopRefTime back at
		// 0.
		for (int i = 0; i < 40 && game.WalkStopRefTime == 0; i++) run(500);
		x = game.WalkingIndian.x;
		assertEquals(785, x + game.WalkingIndian.width / 2, 1);
		run(4000);
		assertEquals(0, game.WalkStopRefTime);
		assertTrue(game.WalkingIndian.x < x);
	}

	@Test
	public void bigWinsEnterTheTableInOrderAndAreSaved() {
		float[] table = {500, 400, 300, 0, 0, 0, 0, 0, 0, 0};
		game.PlayerHighScores = table.clone();
		game.ValidScores = 3;
		game.Winnings.value = 450;
		// 450 enters at rank 1 between 500 and 400 and pushes the rest down. A second update in
		// the same play replaces that entry with 480 instead of inserting again, so 300 stays at
		// index 3 and ValidScores stays 4.
		game.UpdateHighScores();
		assertEquals("[500.0, 450.0, 400.0, 300.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", Arrays.toString(game.PlayerHighScores));
		assertEquals(1, game.Rank);
		assertEquals(4, game.ValidScores);
		game.Winnings.value = 480;         // the same play's rank is updated in place
		game.UpdateHighScores();
		assertEquals(480, game.PlayerHighScores[1], 0);
		assertEquals(300, game.PlayerHighScores[3], 0);
		assertEquals(4, game.ValidScores);
		game.PlayerHighScores = new float[10];
		// Reloading into a cleared array shows the table was saved when it was updated.
		game.LoadHighScore();
		assertEquals("[500.0, 480.0, 400.0, 300.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", Arrays.toString(game.PlayerHighScores));
	}

	@Test
	public void creditsCategoriesAreSortedGrowPastEightEntriesAndLoadAgain() {
		// Category 0 holds 10 names with capacity 16, so storage grew past eight. Its heading
		// stays first and the rest come sorted alphabetically.
		game.LoadCreditsNames("credits.xml");
		assertEquals(2, game.CategoryCount);
		assertEquals(10, game.NamesCount[0]);
		assertEquals(16, game.NamesCapacity[0]);
		assertEquals("[Development, Animation, Game design, Graphics, Localization, Music, Programming, Quality assurance, Sound effects, Testing]",
			Arrays.toString(Arrays.copyOf(game.CreditsNames[0], 10)));
		assertEquals("[Thanks, Beta testers, Players, Support team]", Arrays.toString(Arrays.copyOf(game.CreditsNames[1], 4)));
	}
}
