package com.zalravik.TotemTreasure2;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;

public class SlotsGame {
	CSEDialog ExitGameDialog = null;
	CSEDialog OptionsScreen = null;
	CSEImage OptionsBackground = null;
	CSESlicedDialog CreditsScreen = null;
	CSEImage CreditsBackground = null;
	CSELabel[] CreditsNamesLabels = new CSELabel[16];
	CSEDialog StatsScreen = null;
	CSETimer MainMenuTimer = null;
	CSESlider MusicVolume = null;
	CSESlider SoundVolume = null;
	CSECheckBox LowPayout = null;
	CSECheckBox MediumPayout = null;
	CSECheckBox DreamPayout = null;
	CSECheckBox WinCounterOn = null;
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;
	CSEButton CloseOptions = null;
	CSEButton ShowStats = null;
	CSEButton ResetBalance = null;
	CSETimer CreditsTimer = null;
	String[][] CreditsNames = null;
	int[] NamesCount = null;
	int CategoryCount = 0;
	int CurrentCategory = 0;
	int CurrentName = 0;
	String MenuClickSound;
	CSEEmitter CreditsEmitter;
	CSEFireworks CreditsFireworks;
	CSETexture sparksGraphic;
	CSEFont VerdanaMed;

	void ContinueGame() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		// Clearing the field lets ExitClick open a fresh dialog; the old one removes itself
		// through SetAutoDelete.
		ExitGameDialog = null;
	}

	void QuitToMenu() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		// ReturnToMainMenu waits until the pop-out transition ends. The handler does not read
		// ExitGameDialog, so nulling the field below does not affect it.
		ExitGameDialog.SetOnTransitionEnd(new SECore.CSEEvent() {
			public void Process() {
				ReturnToMainMenu();
			}
		});
		ExitGameDialog.SetFadeSpeed(0.02f);
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		ExitGameDialog = null;
	}

	void ExitClick() {
		// This keeps a second exit dialog from opening while one is attached.
		if (SECore.IsChild(ExitGameDialog))
			return;
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog = new CSEDialog(true);
		ExitGameDialog.SetBounds(-382, 107, 382, 385);
		ExitGameDialog.SetBorder(10, 10);
		ExitGameDialog.SetModal(true);
		ExitGameDialog.SetAutoDelete();
		SECore.AdoptChild(ExitGameDialog);
		// components
		CSEImage dialogBack = new CSEImage(
				CSETexture.Get("graphics/quitscreen.png"));
		dialogBack.SetBounds(0, 0, 382, 385);
		dialogBack.SetShadow(true);
		final CSEButton quitToMenu;
		// The menu button exists only while MainMenuTimer is not attached. Otherwise it stays
		// null, so the adopt below must keep the same test.
		if (!SECore.IsChild(MainMenuTimer)) {
			quitToMenu = new CSEButton(
					CSETexture.Get("graphics/quittomenu.png"));
			// Frames are 42 pixels high; frame 1 shows while the button is pressed.
			quitToMenu.GetImageSet().SetPatternHeight(42);
			quitToMenu.SetNormalID(0);
			quitToMenu.SetDisabledID(0);
			quitToMenu.SetMouseoverID(0);
			quitToMenu.SetMousedownID(1);
			quitToMenu.SetBounds(70, 133, 250, 84);
			quitToMenu.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					QuitToMenu();
				}
			});
		} else {
			quitToMenu = null;
		}
		CSEButton continueGame = new CSEButton(
				CSETexture.Get("graphics/continuegame.png"));
		continueGame.GetImageSet().SetPatternHeight(42);
		continueGame.SetNormalID(0);
		continueGame.SetDisabledID(0);
		continueGame.SetMouseoverID(0);
		continueGame.SetMousedownID(1);
		continueGame.SetBounds(70, 50, 250, 84);
		continueGame.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ContinueGame();
			}
		});
		CSEButton terminateGame = new CSEButton(
				CSETexture.Get("graphics/quitgame.png"));
		terminateGame.GetImageSet().SetPatternHeight(42);
		terminateGame.SetNormalID(0);
		terminateGame.SetMouseoverID(0);
		terminateGame.SetMousedownID(1);
		terminateGame.SetDisabledID(2);
		terminateGame.SetBounds(70, 215, 250, 84);
		terminateGame.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ExitGame();
			}
		});
		ExitGameDialog.AdoptChild(dialogBack);
		if (!SECore.IsChild(MainMenuTimer))
			ExitGameDialog.AdoptChild(quitToMenu);
		ExitGameDialog.AdoptChild(continueGame);
		ExitGameDialog.AdoptChild(terminateGame);
		ExitGameDialog.SetPopupSpeed(27);
		// This centres the 382 wide dialog across 800 pixels: (800 - 382) / 2 = 209. The dialog
		// starts at x -382, fully off the left edge.
		ExitGameDialog.SetTargetCoordinate(209);
		ExitGameDialog.FadeIn();
		ExitGameDialog.PopIn();
		ExitGameDialog.FadeBackground();
	}

	void OptionsClick() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		OptionsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"OptionsBackground", new CSEImage(
						CSETexture.Get("graphics/options.png")));
		OptionsBackground.SetBounds(0, 0, 800, 591);
		OptionsBackground.SetShadow();
		CSETexture checkBox = CSETexture.Get("graphics/optionscheckbox.png");
		WinCounterOn = new CSECheckBox();
		WinCounterOn.SetCheckBoxImage(checkBox, 0, 0);
		WinCounterOn.SetBounds(28, 324, 71, 71);
		WinCounterOn.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				WinCounterOnClick();
			}
		});
		Play5Reel = new CSECheckBox();
		Play5Reel.SetCheckBoxImage(checkBox, 0, 0);
		Play5Reel.SetBounds(28, 408, 71, 71);
		Play5Reel.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				Play5ReelClick();
			}
		});
		Play6Reel = new CSECheckBox();
		Play6Reel.SetCheckBoxImage(checkBox, 0, 0);
		Play6Reel.SetBounds(402, 408, 71, 71);
		Play6Reel.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				Play6ReelClick();
			}
		});
		LowPayout = new CSECheckBox();
		LowPayout.SetCheckBoxImage(checkBox, 0, 0);
		LowPayout.SetBounds(28, 242, 71, 71);
		LowPayout.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				LowPayoutOnClick();
			}
		});
		MediumPayout = new CSECheckBox();
		MediumPayout.SetCheckBoxImage(checkBox, 0, 0);
		MediumPayout.SetBounds(234, 242, 71, 71);
		MediumPayout.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				MediumPayoutOnClick();
			}
		});
		DreamPayout = new CSECheckBox();
		DreamPayout.SetCheckBoxImage(checkBox, 0, 0);
		DreamPayout.SetBounds(530, 242, 71, 71);
		DreamPayout.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				DreamPayoutOnClick();
			}
		});
		CloseOptions = new CSEButton();
		CloseOptions.SetBoundsRect(570, 479, 735, 548);
		CloseOptions.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				HideOptionsScreen();
			}
		});
		ShowStats = new CSEButton();
		ShowStats.SetBoundsRect(315, 479, 544, 548);
		ShowStats.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ShowStatsScreen();
			}
		});
		ResetBalance = new CSEButton();
		ResetBalance.SetBoundsRect(56, 479, 287, 548);
		ResetBalance.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				BankMyWinsClick();
			}
		});
		MusicVolume = new CSESlider();
		MusicVolume.SetSliderImage(CSETexture
				.Get("graphics/optionsslider.png"));
		MusicVolume.SetMaxPosition(100);
		MusicVolume.SetBounds(390, 112, 345, 78);
		MusicVolume.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				MusicVolumeOnClick();
			}
		});
		SoundVolume = new CSESlider();
		SoundVolume.SetSliderImage(CSETexture
				.Get("graphics/optionsslider.png"));
		SoundVolume.SetMaxPosition(100);
		SoundVolume.SetBounds(390, 39, 345, 78);
		SoundVolume.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				SoundVolumeOnClick();
			}
		});
		OptionsScreen = new CSEDialog(true);
		OptionsScreen.SetModal(true);
		OptionsScreen.SetAutoDelete();
		// The dialog starts one full height (591) above the screen and slides down to y 5.
		OptionsScreen.SetBounds(0, -591, 800, 591);
		SECore.AdoptChild(OptionsScreen);
		OptionsScreen
				.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		OptionsScreen.SetTargetCoordinate(5);
		OptionsScreen.SetPopupSpeed(35);
		OptionsScreen.AdoptChild(OptionsBackground);
		OptionsScreen.AdoptChild(WinCounterOn);
		OptionsScreen.AdoptChild(Play5Reel);
		OptionsScreen.AdoptChild(LowPayout);
		OptionsScreen.AdoptChild(MediumPayout);
		OptionsScreen.AdoptChild(Play6Reel);
		OptionsScreen.AdoptChild(DreamPayout);
		OptionsScreen.AdoptChild(CloseOptions);
		OptionsScreen.AdoptChild(ShowStats);
		OptionsScreen.AdoptChild(ResetBalance);
		OptionsScreen.AdoptChild(MusicVolume);
		OptionsScreen.AdoptChild(SoundVolume);
		// This runs only after every control exists and is attached, so it can set their states.
		SetOptionScreenValues();
		OptionsScreen.PopIn();
	}

	void ShowCreditsName(CSEEmitter emitter) {
		// Fifteen labels make one page. CurrentName keeps counting across pages, so 15 starts page
		// two at label 0.
		int id = CurrentName % 15;
		if (CurrentName < NamesCount[CurrentCategory]
				+ (NamesCount[CurrentCategory] / 15)) {
			CreditsNamesLabels[id].Enable();
			if (id == 0) {
				// first label of a page shows the category heading
				CreditsNamesLabels[id].SetColor(1.0f, 1.0f, 0.0f, 0.0f);
				CreditsNamesLabels[id]
						.SetCaption(CreditsNames[CurrentCategory][0]);
			} else {
				// the heading takes one label on every page
				int index = CurrentName - CurrentName / 15;
				CreditsNamesLabels[id]
						.SetCaption(CreditsNames[CurrentCategory][index]);
			}

		}
		// This counts every step, even past the last name, so a short final page still reaches
		// label 14 and ends.
		CurrentName++;
		// last label of the page?
		if (id == 14) {
			SECore.ResetActivityTimer();
			CreditsTimer.SetInterval(3000);
			CreditsEmitter.KillSlowly();
		}
	}

	void OnCreditsTimerTick() {
		// only when no fireworks are on screen
		if (!SECore.IsChild(CreditsFireworks)) {
			// CategoryCount is never zero here because CreditsClick returns early when it is, so
			// the modulo cannot divide by zero. It wraps back to the first category after the last
			// one.
			if (CurrentName >= NamesCount[CurrentCategory]) {
				CurrentName = 0;
				CurrentCategory = (CurrentCategory + 1) % CategoryCount;
			}
			// The previous page is cleared before the trajectory steps reveal labels again one at
			// a time.
			for (int i = 0; i < 15; i++)
				CreditsNamesLabels[i].Disable();
			// create a firework!
			CreditsFireworks = new CSEFireworks();
			CreditsScreen.AdoptChild(CreditsFireworks);
			// create fireworks
			TVec2 fireOrigin = new TVec2(206, 70);
			TVec2 fireLeft = new TVec2(-206, 0);
			TVec2 fireRight = new TVec2(300, 0);
			TVec2 fireTop = new TVec2(0, 0);
			TVec2 fireBottom = new TVec2(0, 320);
			CreditsEmitter = CreditsFireworks.GenerateFire(fireOrigin,
					fireLeft, fireRight, 50, sparksGraphic, fireTop,
					fireBottom, 15);
			CreditsEmitter.SetLifetime(1000000);
			CreditsEmitter.SetParticleLifetime(250);
			CreditsEmitter.SetMaxParticles(400);
			CreditsEmitter.SetBurstCount(20);
			CreditsEmitter.SetPathSpeed(0.2f);
			// Each trajectory step of the emitter reveals exactly one label.
			CreditsEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent() {
				@Override
				public void Process(CSEEmitter emitter) {
					ShowCreditsName(emitter);
				}
			});
		}
	}

	void OnCreditsSliceLand(int sliceID) {
		// Only the landing of slice 4 starts the credits; other slices do nothing.
		if (sliceID == 4) {
			CreditsScreen.FadeBackground();
			CreditsTimer = new CSETimer();
			CreditsScreen.AdoptChild(CreditsTimer);
			CreditsTimer.SetInterval(2000);
			CreditsTimer.SetOnTickEvent(new SECore.CSEEvent() {
				@Override
				public void Process() {
					OnCreditsTimerTick();
				}
			});
			// The labels were built in CreditsClick and are attached only now.
			for (int i = 0; i < 15; i++)
				CreditsScreen.AdoptChild(CreditsNamesLabels[i]);
			// start with the first category
			CurrentCategory = 0;
			CurrentName = 0;
			// The tick is called directly so the first page starts without waiting the 2 second
			// interval.
			OnCreditsTimerTick();
		}
	}

	void CreditsClick() {
		// do we have any names to show?
		if (CategoryCount == 0)
			return;
		// A second click while the credits are showing returns here instead of building a second
		// dialog.
		if (SECore.IsChild(CreditsScreen))
			return;
		// create the dialog
		CurrentCategory = 0;
		CurrentName = 0;
		CreditsScreen = new CSESlicedDialog();
		CreditsScreen.SetBounds(144, 86, 512, 427);
		CreditsScreen.SetOnSliceBouncedBack(new SECore.CSEReelEvent() {
			public void Process(int reelID) {
				OnCreditsSliceLand(reelID);
			}
		});
		CreditsScreen.SetBorder(10, 10);
		SECore.AdoptChild(CreditsScreen);
		// create the background image
		CreditsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"CreditsBackground", new CSEImage(
						CSETexture.Get("graphics/dialog.png")));
		CreditsBackground.SetBounds(0, 0, 512, 427);
		CreditsBackground.SetShadow();
		// create the title
		CSELabel title = new CSELabel();
		title.SetCaptionAutoFormat(false);
		title.SetCaption(SECore.GET_STRING("credits_title"));
		title.SetFont(VerdanaMed, 24);
		title.SetBounds(40, 10, 240, 28);
		// create names
		for (int i = 0; i < 15; i++) {
			CreditsNamesLabels[i] = new CSELabel("");
			CreditsNamesLabels[i].SetFont(VerdanaMed, 22);
			// Rows are 20 pixels apart from y 50, so label 14 sits at y 330.
			CreditsNamesLabels[i].SetBounds(50, i * 20 + 50, 300, 30);
		}
		TRect area = new TRect(197, 373, 324, 406);
		CreditsBackground.RemoveHotspot(0);
		CreditsBackground.AddHotspot(area, new SECore.CSEEvent() {
			public void Process() {
				HideCreditsScreen();
			}
		});
		// add to window
		CreditsScreen.AdoptChild(CreditsBackground);
		CreditsScreen.AdoptChild(title);
		// She's ready!
		CreditsScreen.SetSliceDirection(CSESlicedDialog.SliceDirection
				.forValue((int) SECore.RANDOM(8)));
		CreditsScreen.PopIn();
	}

	void HighScoresClick() {
		SESound.PlaySoundFX(this.MenuClickSound);
		ShowHighScores();
	}

	void HideStatsScreen() {
		StatsScreen.PopOut();
		StatsScreen.FadeBackground(0.5f, 1.0f);
		StatsScreen = null;
	}

}
