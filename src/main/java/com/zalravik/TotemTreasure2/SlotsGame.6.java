package com.zalravik.TotemTreasure2;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;

import java.io.DataInputStream;

public class SlotsGame
{
	// UI elements (partial list)
	CSELabel	versionLabel = null;
	CSEReelSet	reelSet = null;
	CSEImage	background = null;
	CSEDialog	BackgroundFadeDialog = null;
	CSEImage	BackgroundFadeImage = null;	
	
	CSEButton	playButton = null;
	CSEButton	optionsButton = null;
	CSEButton	highScoresButton = null;
	CSEButton	helpButton = null;
	CSEButton	paytableButton = null;
	CSEButton	autoplayButton = null;
	
	
	CSEFireworks featureFX = null;
	CSEFireworks IndianHeadSelectionFX = null; 
	
	
	// Dialogs and gadgets used for roulette game
	CSEDialog	RouletteDialog = null;		// Dialog that we use to host roulette
	CSEDialog 	DoubleUpDialog = null;		// Dialog that we use to host double up
	CSECounter	WinningsCounter = null;
	CSEImage 	FeatureScreen = null;
	CSEDouble	DoubleUp = null;
	CSERealRoulette	Roulette = null;
	CSELabel	FreeGamesLabel = null;
	CSELabel	MultiplierLabel = null;
	CSELabel	JackpotLabel = null;
	
	// Saved game data, read by the double up and roulette setup
	DataInputStream scoreFile = null;
	CSETimer MainMenuTimer = null; 
	CSEImage WalkingIndian = null;
	
	CSEFireworks TotemEyes = null;		// Used for animating totems during free games feature game
	int CurrentPlayerID = 0;			// Which player is currently playing
	int CurrentReelMode = 0;
	
	/**
	 * Must run before InitializeRoulette: this opens scoreFile, and roulette setup keeps reading
	 * the same stream from where DoubleUp stopped.
	 */
	void InitializeDoubleUp()
	{
		DoubleUpDialog = new CSEDialog ();
		DoubleUpDialog.SetBecomeOpaque(true);
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		DoubleUpDialog.SetPopupSpeed(35);
		DoubleUpDialog.Disable();						// Start with dialog hidden
		DoubleUp = new CSEDouble ();
		DoubleUp.SetBackgroundImage(CSETexture.Get("graphics/doubleback.jpg"));
		DoubleUp.SetDisplayImage(CSETexture.Get("graphics/card.png"), 0, 0);
		DoubleUp.SetRedImage(CSETexture.Get("graphics/choose_red.png"), 85, 0);
		DoubleUp.SetBlackImage(CSETexture.Get("graphics/choose_black.png"), 100, 0);
		DoubleUp.SetHeartsImage(CSETexture.Get("graphics/choose_hearts.png"), 75, 0);
		DoubleUp.SetDiamondsImage(CSETexture.Get("graphics/choose_diamonds.png"), 75, 0);
		DoubleUp.SetClubsImage(CSETexture.Get("graphics/choose_clubs.png"), 75, 0); 
		DoubleUp.SetSpadesImage(CSETexture.Get("graphics/choose_spades.png"), 75, 0);
		DoubleUp.SetTurnHeartsImage(CSETexture.Get("graphics/turn_hearts.png"), 85, 127);
		DoubleUp.SetTurnDiamondsImage(CSETexture.Get("graphics/turn_diamonds.png"), 85, 127);
		DoubleUp.SetTurnClubsImage(CSETexture.Get("graphics/turn_clubs.png"), 85, 127);
		DoubleUp.SetTurnSpadesImage(CSETexture.Get("graphics/turn_spades.png"), 85, 127);
		DoubleUp.SetHistoryImage(CSETexture.Get("graphics/history.png"), 22, 22);
		DoubleUp.SetNoHistoryImage(CSETexture.Get("graphics/card_small.png"));
		DoubleUp.SetExitImage(CSETexture.Get("graphics/exitgamble.png"), 80, 0);			
		
		DoubleUp.SetFont(VerdanaMed, 32);
		DoubleUp.SetOnDisableEvent(new SECore.CSEEvent ()
		{
			public void Process ()
			{
				DisableDoubleUp();
			}
		});
		
		// These are the same LongPtr objects the loader later fills through .value, so loaded
		// counts reach this widget without binding it again.
		DoubleUp.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		DoubleUp.SetSounds("sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg");
		
		// Set up our data file
		try
		{
			// If the file is missing or unreadable, scoreFile stays null and InitializeRoulette
			// skips loading the statistics, leaving the defaults.
			scoreFile = new DataInputStream(AppView.GetInstance().getContext().openFileInput("t2gamedata_01.dat"));
			DoubleUp.LoadResultsFromFile(scoreFile);
		} catch (Exception e) {
			scoreFile = null;
		}
		SECore.AdoptChild(DoubleUpDialog);	
		DoubleUpDialog.AdoptChild(DoubleUp);
		DoubleUpDialog.Disable();
	}

	void PlayRouletteSounds()
	{
		// Numbers over 20 are spoken in two parts. For example, 27 plays "20" now and "7" 650
		// later, and 34 plays "30" then "4". Exactly 30 plays one file.
		if (Roulette.GetLastNumber() >= 30)
		{
			if (Roulette.GetLastNumber() > 30)
				SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayNextSoundPart>() {}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/" + "30" + ".ogg");
		} else
		if (Roulette.GetLastNumber() > 20)
		{
			SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayNextSoundPart>() {}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/" + "20" + ".ogg");
		} else
			SESound.PlaySoundFX("sounds/voice/" + Roulette.GetLastNumber() + ".ogg");
	}
	
	/**
	 * Reads GetLastNumber again, so the roulette number must not change between the first part and
	 * this delayed call.
	 */
	void mPlayNextSoundPart()
	{
		if (Roulette.GetLastNumber() > 30)
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 30) + ".ogg");
		else
		if (Roulette.GetLastNumber() > 20)
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 20) + ".ogg");
	}
	
	public static class PlayNextSoundPart extends SECore.CSEEvent
	{
		public void Process()
		{
			m.mPlayNextSoundPart();
		}
	}
	
	
	void InitializeRoulette()
	{			
		Roulette = new CSERealRoulette();
		Roulette.SetBounds(0, 0, 800, 600);
		Roulette.SetOnSpinEnd(new SECore.CSEEvent () {
			public void Process() {
				PlayRouletteSounds();
			}
		});
		Roulette.SetFont(VerdanaMed);
		Roulette.SetBigFont(VerdanaBig);
		Roulette.SetOnDisableEvent(new SECore.CSEEvent ()
		{
			public void Process ()
			{
				DisableRoulette();
			}
		});
		
		Roulette.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);

		// The fields are read in the order they were saved, and each array's length sets how many
		// values are read. Changing an array size or the order shifts every later field.
		if (scoreFile != null)
		{
			try
			{
				// Set up our data file
				if (Roulette.LoadResultsFromFile(scoreFile)) {
					// Pull out data if we have access to previous slot data
					for (int i = 0; i != GamesPlayed.length; i++)
						GamesPlayed[i] = scoreFile.readLong();
					for (int i = 0; i != FeaturesPlayed.length; i++)
						FeaturesPlayed[i] = scoreFile.readLong();
					for (int i = 0; i != AverageFeatureSpins.length; i++)
						AverageFeatureSpins[i] = scoreFile.readLong();
					for (int i = 0; i != LastFeatureSpins.length; i++)
						LastFeatureSpins[i] = scoreFile.readLong();
					for (int i = 0; i != HistoricalWin.length; i++)
						HistoricalWin[i] = scoreFile.readFloat();
					for (int i = 0; i != DoubleupsWon.length; i++)
						DoubleupsWon[i].value = scoreFile.readLong();
					for (int i = 0; i != DoubleupsLost.length; i++)
						DoubleupsLost[i].value = scoreFile.readLong();
					for (int i = 0; i != LargestWin.length; i++)
						LargestWin[i] = scoreFile.readFloat();
					for (int i = 0; i != LargestFeatureWin.length; i++)
						LargestFeatureWin[i] = scoreFile.readFloat();
					for (int i = 0; i != BetAmount.length; i++)
						BetAmount[i] = scoreFile.readFloat();
					WampumJackpot = scoreFile.readFloat();
					// Recapture old bet amount if it happens to be too high...
					BetAmount[CurrentPlayerID] = Math.min(BetAmount[CurrentPlayerID], 
							ItemSize.MaxBet[ItemSize.PayLevel]);
				}
				scoreFile.close();
			} catch (Exception e) {}
		}				
		
		// Since the roulette level is just a dialog, we provide a second layer of structure
		// so that the entire dialog can be more easily animated.
		RouletteDialog = new CSEDialog ();
		RouletteDialog.SetBecomeOpaque(true);
		RouletteDialog.SetBounds(0, -600, 800, 600);
		RouletteDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		RouletteDialog.SetPopupSpeed(35);
		SECore.AdoptChild(RouletteDialog);
		RouletteDialog.AdoptChild(Roulette);
		RouletteDialog.Disable();				// Initally the dialog should be hidden
	}
		
	/**
	 * These lengths also set the saved-data layout read in InitializeRoulette.
	 */
	long[] GamesPlayed = FULL_ZERO_LONG();
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	float[] HistoricalWin = FULL_ZERO();
	SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR();
	SECore.LongPtr[] DoubleupsLost = FULL_ZERO_LONGPTR();
	float[] LargestWin = FULL_ZERO();
	float[] LargestFeatureWin = FULL_ZERO();
	float[] BetAmount = FULL_ZERO(); 
	boolean AutoPlay = false;
	boolean ActivateFeature = false;
	boolean FeatureActive = false;
	boolean CanEnable = false;
	int FeatureStep = 0;
	long FeatureStopped = 0;
	int RemainingSpins = 0;
	SECore.FloatPtr Winnings = new SECore.FloatPtr (0.0f);

	// Current multiplier used for the feature game.
	float WinMultiplier = 1.0f;
	int validPaylineCount = 0;
	String[] WinMusic = new String[4];					// Tracks the win music levels
	String[] GoldenHeadSounds = new String[4];
		 
	// Jackpot shown during the feature game
	float WampumJackpot = 10000;
	boolean ReelsWild = false;
	int	featureStarted = 0;

	
	void ShowGameScreen()
	{								
		// Removes the walker left over from a feature before the menu widgets are torn down.
		SECore.DestroyGameWindow(WalkingIndian);
		WalkingIndian = null;
			SESound.StopMusic("music/menumusic.ogg");
			background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
			background.SetBounds(0, 0, 800, 600);
			SECore.DestroyGameWindow(playButton);
			playButton = null;

			SECore.DestroyGameWindow(optionsButton);
			optionsButton = null;

			SECore.DestroyGameWindow(highScoresButton);
			highScoresButton = null;

			SECore.DestroyGameWindow(helpButton);
			helpButton = null;
			
			SECore.DestroyGameWindow(paytableButton);
			paytableButton = null;

			SECore.DestroyGameWindow(MainMenuTimer);
			MainMenuTimer = null;
			
			SECore.DestroyGameWindow(versionLabel);
			versionLabel = null;

			// Reset state of all variables
			FeatureActive = false;
			ActivateFeature = false;
			AutoPlay = false;
			featureStarted = 0;
			FeatureStep = 0;
			FeatureStopped = 0;
			Winnings.value = 0;
			validPaylineCount = 0;
			CanEnable = false;
			ReelsWild = false;
			WinMultiplier = 1.0f;

			// Load the game screen
			LoadGameScreen();
			InitializeGameLabels();
			InitializeGameMenu();
			InitializePaylineButtons();
			InitializeReelSet();
			InitializePaytable();
			
			CSEDialog GameFadeIn = new CSEDialog ();
			GameFadeIn.SetBounds(0, 0, 800, 600);
			SECore.AdoptChild(GameFadeIn);
			GameFadeIn.FadeBackground(0.0f, 1.0f);
			// The fade-in dialog removes itself after 2000, so nothing has to destroy it.
			GameFadeIn.SetAutoExpireInterval(2000);

			// Options hotspot in the top-left corner
			background.AddHotspot(new TRect (0,0,100,100), new SECore.CSEEvent () {
				public void Process()
				{
					OptionsClick();
				}
			});

	};	

	
	
	void ShowFeatureFX ()
	{
		// Setup the position and shape of our fireworks
		featureFX = new CSEFireworks ();
		SECore.AdoptChild(featureFX);

		featureFX.SetModal(true);
		
		TVec2 position = new TVec2 ();
		
		CSEShape featureShape = new CSEShape ();
		featureShape.LoadFromFile("resources/dreamcatcher.path");

		featureFX.GeneratePathFollower(position, 50, particleGraphic, featureShape).SetMaxParticles(150);
	}
	CSETexture IndianWalkStart;
	
	CSEFont VerdanaBig;
	CSEFont VerdanaMed;
	CSETexture particleGraphic;

	void PlayTileSound ()
	{
		SESound.PlaySoundFX("sounds/tilesound.ogg");
	}
	
	boolean AutoplayWasDown = false;
	long CurrentFeatureSpins = 0;
	
	void InitializeFeature ()
	{
		LastFeatureSpins[CurrentPlayerID] = 0;
		CurrentFeatureSpins = 0;
				
		// Recorded before AutoplayClick below switches autoplay on, so the earlier setting is
		// kept.
		AutoplayWasDown = AutoPlay;
		
		// The jackpot grows by JackpotFactor of the current winnings and is then capped at
		// MaxJackpot. For example, a factor of 0.05 on winnings of 200 adds 10.
		WampumJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel] * Winnings.value;
		WampumJackpot = Math.min (ItemSize.MaxJackpot, WampumJackpot);
		
		// First, switch off all win music
		for (int i = 0; i != 4; i++)
		{
			SESound.StopMusic(WinMusic[i]);
		}

		SESound.PlaySoundFX("sounds/wolf.ogg");
		SESound.PlaySoundFX("sounds/bell.ogg");
		SESound.PlayMusic("music/featuremusic.ogg");
		
		FeaturesPlayed[CurrentPlayerID]++;
		
		// Create a multiplier label, which will be used to show the multiplier that we use in feature game		
		MultiplierLabel = new CSELabel (SECore.GET_STRING("wins") + " 1");
		MultiplierLabel.SetFont(VerdanaMed, 24);
		MultiplierLabel.SetBounds(543, ItemSize.ReelsetRect.y1 - 30, 200, 50);
		MultiplierLabel.SetColor(1.0f, 1.0f, 0.0f, 0.0f);
		MultiplierLabel.SetAlignment(CSEFont.Text_AlignRight);
		
		JackpotLabel = new CSELabel ("0");
		JackpotLabel.SetFont(VerdanaMed, 28);
		JackpotLabel.SetBoundsRect(621, 36, 772, 62);
		JackpotLabel.SetAlignment(CSEFont.TextAlignment.kHAlignLeft.getValue() | CSEFont.TextAlignment.kVAlignTop.getValue());
		JackpotLabel.SetCaptionAutoFormat(true);
		JackpotLabel.SetShadow(true, 1.0f, 0.5f);
		
		SECore.AdoptChild(MultiplierLabel, false);
		SECore.AdoptChild(JackpotLabel, false);
		
		FreeGamesLabel.SetCaption(RemainingSpins + " " + SECore.GET_STRING("freeGames"));
		// The label is created showing 1, and the real starting multiplier of 2 replaces it here.
		WinMultiplier = 2.0f;									// Begins at two first time through
		MultiplierLabel.SetCaption(SECore.GET_STRING("wins") + " " + (int)WinMultiplier);
		
		JackpotLabel.SetCaption(WampumJackpot);
		
		WinningsCounter.SetTargetValue (WinningsCounter.GetTargetValue(), 25.0f);

		// The walker is stored in WalkingIndian so that ShowGameScreen can destroy it later.
		WalkingIndian = SECore.CREATE_ORPHAN_GAME_WINDOW("WalkingIndian", new CSEImage ( IndianWalkStart, 37, 70, false));
		SECore.AdoptChild(WalkingIndian);
		WalkingIndian.SetBounds(50, 0, 53, 100);
		WalkingIndian.SetShadow(true, 0.5f, 6, 4);
  
			// Create path to walk on
			CSEShape WalkShape = new CSEShape ();
			// Reel mode 2 uses the rounded path. Every other mode uses the square one.
			if (CurrentReelMode == 2)
				WalkShape.LoadFromFile("resources/indianwalkrounded.path");
			else
				WalkShape.LoadFromFile("resources/indianwalksquare.path");
			WalkingIndian.SetTrajectory(WalkShape);
			WalkingIndian.SetTrajectoryOffset(12.0f);
			// Speed starts at 0, and every trajectory step calls StopWalkingIndian.
			WalkingIndian.SetTrajectorySpeed(0);
			WalkingIndian.SetOnTrajectoryStep(new SECore.CSEEvent()
			{
				public void Process() 
				{
					StopWalkingIndian();
				}
			});
		
		WalkingIndian.Flip_X();
		StartWalkingIndian();
		
		// The feature background is set first. The overlay then shows the old background at full
		// alpha and fades it out, revealing the new one.
		background.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));
		
		BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		BackgroundFadeDialog.Enable();
		BackgroundFadeDialog.SetAlpha(1.0f);
		BackgroundFadeDialog.FadeOut();
		
		TRect screenArea = new TRect (0, 0, 800, 600);
		
		// Any earlier FeatureScreen is destroyed before a new one is created under the same name.
		SECore.DestroyGameWindow(FeatureScreen);
		FeatureScreen = SECore.CREATE_GAME_WINDOW("FeatureScreen", new CSEImage (), true);
		FeatureScreen.SetGraphic(CSETexture.Get("graphics/dmfeature3.png"));
		FeatureScreen.SetBounds(90, 165, 620, 270);
		FeatureScreen.AddHotspot (screenArea, new SECore.CSEEvent () {
			public void Process() {
				FeatureScreenClick();
			}
		});
		FeatureScreen.SetModal(true);
		FeatureScreen.SetBackgroundColor(0.5f);
		FeatureScreen.SetAutoDelete();
				
	
		ShowFeatureFX ();
		
		// The feature always runs under autoplay, and the button graphics are pinned to ID 0 while
		// it lasts.
		if (AutoPlay == false) {
			AutoplayClick();
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}
		
		ActivateFeature = false;
		FeatureActive = true;
		FeatureStep = 1;
		
		FreeGamesLabel.SetFont(VerdanaMed, 28);
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1 - 40, 800, 50);

		// The platform timer is truncated to int here, while FeatureStopped keeps the full long.
		featureStarted = (int)TPlatform.GetInstance().Timer();
	}
	
	/**
	 * Call this only once per feature: TotemEyes is read at the top and then set to null.
	 */
	void FeatureLost ()
	{
		FeatureStopped = TPlatform.GetInstance().Timer();			
	    FeatureStep = 3;

		// Removing the click handler stops any further head picks after a loss.
		reelSet.SetOnClickEvent(null);
	    
	    for (int i = 0; i < TotemEyes.GetEmitterCount(); ++i)
	    	TotemEyes.GetEmitter(i).KillSlowly();
	    TotemEyes = null;
	    
	    // Replace every symbol 16 still on the reels with symbol 19
	    for (int i = 0; i != reelSet.GetReelCount(); ++i)
	    {
	    	for (int j=0; j != reelSet.GetVisibleSymbols(); ++j)
	    	{
	    		if (reelSet.GetSymbolID(i, j) == 16)
	    			reelSet.SetReelItem(i, j, 19);
	    	}
	    }
	    validPaylineCount = 0;
	    ReelsWild = false;
			
	    // Let the head selection effects run out
		for (int i = 0; i < IndianHeadSelectionFX.GetEmitterCount(); i++) {
			IndianHeadSelectionFX.GetEmitter(i).SetSingleShot();
		}
		
	    // Jumps the counter straight to its target instead of letting it count up.
	    WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}
	

	
	/**
	 * Decides whether the picked cell becomes 18, which triples the winnings and allows another
	 * pick, or 17, which ends the feature.
	 */
	void ChooseFeatureEndTotem (int ReelID, int SymbolID)
	{
		boolean ChooseGood = false;

		// Counts visible cells whose symbol is not 16. A count of 0 marks the first pick.
		int headsTurned = 0;
		for (int i = 0; i != reelSet.GetReelCount(); ++i)
		{
			for (int j=0; j != reelSet.GetVisibleSymbols(); ++j)
			{
				if (reelSet.GetSymbolID(i, j) != 16)
					++headsTurned;
			}
		}

		// Decide at random whether the picked head wins
		ChooseGood = ((int)SECore.RANDOM(headsTurned + ItemSize.NonFirstGoldHeadOdds[ItemSize.PayLevel])) == 0 ? true : false;
		
		// Once heads have been turned, the gold head odds decide instead
		if (headsTurned != 0) {
			// Later picks win when the draw is under 67. With GoldHeadOdds of 100, draws from 0 up
			// to just under 67 win.
			ChooseGood = SECore.RANDOM(ItemSize.GoldHeadOdds[ItemSize.PayLevel]) < 67.0f ? true : false;
		}
		
		if (!ChooseGood)
		{
			reelSet.SetReelItem(ReelID, SymbolID, 17);
			FeatureLost ();
		}
		else
		{
			SESound.PlaySoundFX(GoldenHeadSounds[3]);
			SESound.PlaySoundFX("sounds/chime_7.ogg");
			reelSet.SetReelItem(ReelID, SymbolID, 18);
			// For example, winnings of 40 become 120, and the counter rolls up to the new value.
			Winnings.value *= 3;
			WinningsCounter.SetTargetValue(Winnings.value, 50f);
			
			LargestFeatureWin[CurrentPlayerID] = Math.max(
					LargestFeatureWin[CurrentPlayerID], Winnings.value);
			// Re-arms clicks so another head can be picked. After a loss the handler stays null,
			// as set in FeatureLost.
			reelSet.SetOnClickEvent(new SECore.CSEMouseEvent()
			{
				public void Process(TPoint clickLoc, boolean buttonDown) 
				{
					ReelSetFeatureOnClick(clickLoc, buttonDown);
				}
			});
		}
		
		// The picked cell's animation plays once without looping, on both the winning and the
		// losing path.
		reelSet.SetReelItemAnimation(ReelID, SymbolID, true, false);
		reelSet.SetAnimationLoop(ReelID, SymbolID, false);
		reelSet.SetOnAnimationEnd(16, null);
	}
}
