package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;

public class SlotsGame {
	// Main Menu UI elements
	CSELabel versionLabel = null;
	CSEReelSet reelSet = null;
	CSEImage background = null;
	CSEDialog BackgroundFadeDialog = null;
	CSEImage BackgroundFadeImage = null;
	CSEButton playButton = null, optionsButton = null, highScoresButton = null,
			helpButton = null, paytableButton = null;
	CSESlicedDialog SlicedDialog = null; // The SlicedDialogs shown during the game
	CSEDialog RouletteDialog = null;
	CSEDialog DoubleUpDialog = null;
	CSEDialog PauseDialog = null;
	CSELabel PauseLabel = null, PauseText = null;
	CSEImage PauseBack = null;
	CSEPaytable Paytable = null;
	CSEDialog PaytableDialog = null;
	// Logo
	CSEImage GameLogo = null;
	CSEImage Complete25 = null, Complete50 = null, Complete75 = null,
			Complete100 = null;
	CSELabel MultiplierLabel = null;

	// Textures
	CSETexture brightStar;
	CSETexture IndianWalkMove, IndianWalkStop, IndianWalkStart;

	CSETimer GameTimer = null;
	CSETimer MainMenuTimer = null;

	// Indian images
	CSEImage WalkingIndian = null;
	int WalkStopRefTime = 0;

	CSEFont VerdanaMed;

	// Player data
	int CurrentPlayerID = 0;
	/**
	 * One starting balance of 1000 for each of 10 players, so Score must be indexed by a
	 * CurrentPlayerID from 0 to 9.
	 */
	float[] Score = { 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f,
			1000.0f, 1000.0f, 1000.0f, 1000.0f };
	float[] SessionWins = FULL_ZERO();
	long[] FeaturesPlayed = FULL_ZERO_LONG(),
			AverageFeatureSpins = FULL_ZERO_LONG();
	boolean FeatureActive = false;
	long CurrentFeatureSpins;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);
	int validPaylineCount = 0;
	boolean StartupSlices = true;

	// *** Main Menu UI methods
	void InitializeMainMenu() {
		// Reset the inactivity timer
		SECore.ResetActivityTimer();
		// Destroy any residual images
		SECore.DestroyGameWindow(GameLogo);
		// Destroyed and then nulled so that later code never reaches windows that are no longer on
		// screen.
		SECore.DestroyGameWindow(Complete25);
		SECore.DestroyGameWindow(Complete50);
		SECore.DestroyGameWindow(Complete75);
		SECore.DestroyGameWindow(Complete100);
		GameLogo = null;
		Complete25 = null;
		Complete50 = null;
		Complete75 = null;
		Complete100 = null;
		// Create the background
		background = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"background", new CSEImage(
						CSETexture.Get("graphics/mainback.jpg"), 0, 0, false));
		background.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(background, true);
		
		
		// Create the "fade" images
		BackgroundFadeImage = SECore
				.CREATE_ORPHAN_GAME_WINDOW("BackgroundFadeImage",
						new CSEImage(null, 0, 0, false));
		BackgroundFadeImage.SetBounds(0, 0, 800, 600);
		BackgroundFadeDialog = new CSEDialog();
		BackgroundFadeDialog.SetBounds(0, 0, 800, 600);
		BackgroundFadeDialog.SetFadeSpeed(0.03f);
		SECore.AdoptChild(BackgroundFadeDialog);
		BackgroundFadeDialog.AdoptChild(BackgroundFadeImage);
		// Create the buttons
		playButton = new CSEButton();
		playButton.SetBounds(366, 196, 273, 68);
		playButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PlayClick();
			}
		});
		optionsButton = new CSEButton();
		optionsButton.SetBounds(366, 274, 273, 68);
		optionsButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				OptionsClick();
			}
		});
		highScoresButton = new CSEButton();
		highScoresButton.SetBounds(366, 353, 273, 68);
		highScoresButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HighScoresClick();
			}
		});
		helpButton = new CSEButton();
		helpButton.SetBounds(366, 435, 273, 68);
		helpButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HelpClick();
			}
		});
		paytableButton = new CSEButton();
		paytableButton.SetBounds(366, 518, 273, 68);
		paytableButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PaytableClick();
			}
		});
		// Create a version label, but don't be tragic about it
		try {
			versionLabel = new CSELabel("");
			versionLabel.SetFont(VerdanaMed, 32);
			// Sits 40 pixels above the bottom edge of whatever the screen height is.
			versionLabel.SetBounds(20, (int) (SECoreRendering.GetScreenHeight()-40.0f),
					100, 32);
			versionLabel.SetAlignment(CSEFont.Text_AlignLeft);
			String verText = "v. 9.94";
			versionLabel.SetCaption(verText);
			SECore.AdoptChild(versionLabel);
		} catch (Exception e1) {
			versionLabel = null;
		}
		SECore.AdoptChild(playButton, true);
		SECore.AdoptChild(optionsButton, true);
		SECore.AdoptChild(highScoresButton, true);
		SECore.AdoptChild(helpButton, true);
		SECore.AdoptChild(paytableButton, true);
		// Create the stars
		CSEFireworks stars = new CSEFireworks();
		SECore.AdoptChild(stars, true);
		// Each star gets a base of 3 plus a random amount. The last one starts from 6, so it is
		// drawn larger.
		stars.GenerateStar(395, 127, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(377, 133, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(372, 60, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(366, 96, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(459, 68, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(493, 49, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(452, 35, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(499, 32, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(416, 214, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(7, 7, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(12, 10, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(34, 26, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(55, 12, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(83, 16, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(241, 15, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(285, 49, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(293, 81, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(309, 89, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(324, 58, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(327, 25, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(345, 13, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(357, 36, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(371, 23, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(379, 48, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(373, 61, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(446, 11, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(481, 25, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(538, 20, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(310, 18, 6 + SECore.RANDOM(4.0f), brightStar);
		// Pause dialog
		PauseDialog = SECore.CREATE_GAME_WINDOW(
				"PauseDialog", new CSEDialog(), true);
		PauseDialog.SetBounds(200, 250, 400, 100);
		PauseBack = SECore.CREATE_GAME_WINDOW("PauseBack",
				new CSEImage(), true);
		PauseBack.SetBounds(0, 0, 400, 100);
		PauseBack.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		// In screen coordinates, (200,250)-(600,350) covers exactly the PauseDialog area of
		// 200,250 with size 400x100, while PauseBack's own bounds are local to that dialog.
		PauseBack.SetBackgroundRect(new TRect(200, 250, 600, 350));
		PauseBack.SetBackgroundColor(0.6f, 0, 0, 0);
		PauseLabel = SECore.CREATE_GAME_WINDOW("PauseLabel",
				new CSELabel(), true);
		PauseLabel.SetFont(VerdanaMed, 48);
		PauseLabel.SetBounds(0, 0, 400, 60);
		PauseLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseLabel.SetCaption(SECore.GET_STRING("pauseTitle"));
		PauseLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseLabel.SetCaptionAutoFormat(false);
		PauseText = SECore.CREATE_GAME_WINDOW("PauseText",
				new CSELabel(), true);
		PauseText.SetFont(VerdanaMed, 24);
		PauseText.SetBounds(0, 50, 400, 50);
		PauseText.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseText.SetCaption(SECore.GET_STRING("pauseText"));
		PauseText.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseText.SetCaptionAutoFormat(false);
		PauseBack.AdoptChild(PauseLabel);
		PauseBack.AdoptChild(PauseText);
		PauseDialog.AdoptChild(PauseBack);
		// Built disabled, so it stays hidden until a pause enables it.
		PauseDialog.Disable();
		ShowMainMenu();
		// Show any slicedialogs
		if (SECore.IsChild(SlicedDialog))
			SlicedDialog.BringToFront();
	}

	void ReturnToMainMenu() {
		// Update feature stats
		if (FeatureActive) {
			// Running mean of spins per feature. FeaturesPlayed must already count the feature
			// that is ending and be at least 1, or the long division throws. Example: an average
			// of 10 over 3 earlier features plus 14 spins now gives (10*3 + 14) / 4 = 11; integer
			// division drops any remainder.
			AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID]
					* (FeaturesPlayed[CurrentPlayerID] - 1) + CurrentFeatureSpins)
					/ FeaturesPlayed[CurrentPlayerID];
		}
		// Add winnings to the score
		Score[CurrentPlayerID] += Winnings.value;
		SessionWins[CurrentPlayerID] += Winnings.value;
		// Cleared after being credited to both Score and SessionWins, so a later return to the
		// menu cannot add the same winnings twice.
		Winnings.value = 0;
		FeatureActive = false;
		// Clear events
		SECore.EmptyGlobalEvents();
		// Stop all sounds and music
		SESound.StopAllMusic();
		SESound.StopAllSounds();
		// Disable dialogs
		RouletteDialog.Disable();
		DoubleUpDialog.Disable();
		// Free game elements
		// Remove all children from all windows
		CSEWindowSpider spider = new CSEWindowSpider();
		spider.Caller = TPlatform.GetInstance().GetWindowManager().GetScreen();
		spider.OnProcess = new SECore.CSEWindowEvent() {
			@Override
			public void Process(TWindow window, Object caller) {
				RemoveWindow(window, caller);
			}
		};
		// Visits every child of the screen and removes it, so the menu below is rebuilt on an
		// empty screen.
		TPlatform.GetInstance().GetWindowManager().GetScreen()
				.ForEachChild(spider, false);
		// Disable the reelset
		reelSet.Disable();
		// Back to menu
		validPaylineCount = 0;
		// Dropped here because InitializeMainMenu never recreates them.
		GameTimer = null;
		MultiplierLabel = null;
		InitializeMainMenu();
	}

	/**
	 * Called when the start-up animation ends: begins moving along the trajectory with a looping
	 * walk cycle.
	 */
	void WalkingIndianStarted() {
		WalkingIndian.SetTrajectorySpeed(0.001f);
		WalkingIndian.SetAnimationSpeed(0.35f);
		WalkingIndian.SetGraphic(IndianWalkMove, 37, 70);
		WalkingIndian.SetAnimation(true, true);
	}

	/**
	 * Starts a walk: turns the figure around and plays the start-up animation once in place. When
	 * that animation ends, WalkingIndianStarted sets it moving.
	 */
	void StartWalkingIndian() {
		if (WalkingIndian != null) {
			// Get the indian in motion
			WalkingIndian.Flip_X();
			WalkingIndian.BringToFront();
			WalkingIndian.SetTrajectorySpeed(0);
			WalkingIndian.SetAnimationSpeed(0.75f);
			WalkingIndian.SetGraphic(IndianWalkStart, 37, 70);
			WalkingIndian.SetAnimation(true, false);
			WalkingIndian.SetOnAnimationEnd(new SECore.CSEEvent() {
				@Override
				public void Process() {
					WalkingIndianStarted();
				}
			});
			// Zero means the figure is walking. WalkingIndianStopped sets this to the time it came
			// to rest.
			WalkStopRefTime = 0;
		}
	}

	void WalkingIndianStopped() {
		WalkingIndian.SetAnimationSpeed(0.75f);
		WalkingIndian.SetGraphic(IndianWalkStop, 37, 70);
		WalkingIndian.SetAnimation(true, false);
		// Cleared so the end of the stop animation does not chain into another callback.
		WalkingIndian.SetOnAnimationEnd(null);
		WalkStopRefTime = (int) TPlatform.GetInstance().Timer();
	}

	/**
	 * Called from each trajectory step: halts movement and lets the current cycle play out once,
	 * faster. WalkingIndianStopped runs at its end.
	 */
	void StopWalkingIndian() {
		if (WalkingIndian != null) {
			WalkingIndian.SetTrajectorySpeed(0);
			WalkingIndian.SetAnimationSpeed(1.25f);
			WalkingIndian.SetAnimationLooping(false);
			WalkingIndian.SetOnAnimationEnd(new SECore.CSEEvent() {
				@Override
				public void Process() {
					WalkingIndianStopped();
				}
			});
		}
	}

	void ShowMainMenu() {
		// Stop sound effects
		String menuMusic = "music/menumusic.ogg";
		SESound.StopMusic("music/featuremusic.ogg");
		SESound.StopMusic("music/ghmusic.ogg");
		SESound.StopAllSounds();
		SESound.PlayMusic(menuMusic);
		MainMenuTimer = new CSETimer();
		MainMenuTimer.SetOnTickEvent(new SECore.CSEEvent() {
			@Override
			public void Process() {
				MainMenuTimerTick();
			}
		});
		SECore.AdoptChild(MainMenuTimer);
		WalkingIndian = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"WalkingIndian", new CSEImage(IndianWalkStart, 37, 70, false));
		SECore.AdoptChild(WalkingIndian, true);
		WalkingIndian.SetBounds(50, 0, 53, 100);
		WalkingIndian.SetShadow(true, 0.5f, 6, 4);
		CSEShape WalkShape = new CSEShape();
		// Two segments along y=595, from x=15 to 785 and back, make one round trip across the
		// bottom of the 800x600 screen.
		SECore.fSegment segment1 = new SECore.fSegment(new TVec2(15.0f, 595.0f),
				new TVec2(785.0f, 595.0f));
		SECore.fSegment segment2 = new SECore.fSegment(new TVec2(785.0f, 595.0f),
				new TVec2(15.0f, 595.0f));
		WalkShape.AddSegment(segment1);
		WalkShape.AddSegment(segment2);
		WalkingIndian.SetTrajectory(WalkShape);
		WalkingIndian.SetTrajectoryOffset(12);
		WalkingIndian.SetTrajectorySpeed(0);
		WalkingIndian.SetOnTrajectoryStep(new SECore.CSEEvent() {
			@Override
			public void Process() {
				StopWalkingIndian();
			}
		});
		// StartWalkingIndian flips the figure again, so after both flips it faces the way the
		// start image is drawn.
		WalkingIndian.Flip_X();
		StartWalkingIndian();
		// A full-screen dialog fades the background from 0 to 1 and expires after 2000, leaving
		// the menu in place.
		CSEDialog MenuFadeIn = new CSEDialog();
		MenuFadeIn.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(MenuFadeIn);
		MenuFadeIn.FadeBackground(0.0f, 1.0f);
		MenuFadeIn
				.SetAutoExpireInterval(2000);
		MultiplierLabel = null;
		StartupSlices = false;
	}

	void InitializePaytable() {
		// The old dialog is destroyed first, so calling this again does not stack a second
		// paytable.
		SECore.DestroyGameWindow(PaytableDialog);
		PaytableDialog = null;
		// Setup the paytable
		Paytable = new CSEPaytable();
		Paytable.SetReelSet(reelSet);
		Paytable.SetBackgroundImage(CSETexture.Get("graphics/paytable.jpg"));
		Paytable.SetFont(VerdanaMed, 20.0f, new TColor32(255, 255, 255, 255));
		Paytable.SetSymbolSize(98, 98);
		Paytable.SetHotspot(385, 545, 539, 582);
		Paytable.SetBounds(0, 0, 800, 600);
		PaytableDialog = SECore.CREATE_GAME_WINDOW(
				"PaytableDialog", new CSEDialog(), true);
		PaytableDialog.SetBecomeOpaque(true);
		// Starts at y=-600, entirely above the screen, and slides downward when shown.
		PaytableDialog.SetBounds(0, -600, 800, 600);
		PaytableDialog.SetPopupSpeed(35);
		PaytableDialog
				.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		Paytable.SetSymbol(2, 561, 395, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(10, 561, 480, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(7, 561, 307, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(3, 532, 221, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(4, 29, 395, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(5, 407, 100, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(6, 29, 221, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(8, 194, 100, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(11, 29, 307, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(12, 29, 480, false, CSEFont.Text_AlignRight);
		PaytableDialog.AdoptChild(Paytable);
		Paytable.Enable();
		// An invisible image over the rules area. It spans (251,546)-(375,582), 124x36, which
		// matches rulesRect in local coordinates, so the whole area opens help.
		CSEImage emptyImage = new CSEImage();
		PaytableDialog.AdoptChild(emptyImage);
		emptyImage.SetBoundsRect(251, 546, 375, 582);
		TRect rulesRect = new TRect(0, 0, 124, 36);
		emptyImage.AddHotspot(rulesRect, new SECore.CSEEvent() {
			@Override
			public void Process() {
				HelpClick();
			}
		});
		// Stays hidden until the paytable is requested.
		PaytableDialog.Disable();
		Paytable.SetOnClickEvent(new SECore.CSEEvent() {
			@Override
			public void Process() {
				RemovePaytable();
			}
		});
	}
}
