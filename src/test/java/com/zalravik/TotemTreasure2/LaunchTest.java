/*
 * Checks that a fresh launch lands on the main menu with the logo gone, and that Play swaps it for
 * the reels and the spin button.
 */
package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.SECore;
import org.junit.Test;

public class LaunchTest extends GameHarness {
	@Test
	public void launchEndsOnTheMainMenu() {
		assertTrue(SECore.IsChild(game.playButton));
		assertEquals("v. 9.94", game.versionLabel.GetCaption());
		assertNull(game.GameLogo);
	}

	@Test
	public void playFadesToTheGameScreen() {
		play();
		assertTrue(SECore.IsChild(game.reelSet));
		assertTrue(SECore.IsChild(game.spinButton));
		assertFalse(SECore.IsChild(game.playButton));
	}
}
