package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEZoomDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TVec2;

public class SlotsGame
{
	//game variables
	int reelCount[] = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };
	boolean ultraFastMode[] = FULL_FALSE();
	boolean winCounterOn[] = FULL_TRUE();
	float LargestWin[] = FULL_ZERO();
	float LargestFeatureWin[] = FULL_ZERO();
	boolean AutoPlay;
	boolean ActivateFeature;
	boolean FeatureActive;
	boolean CanEnable;
	int FeatureStep;
	int RemainingSpins;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float PlayerHighScores[] = new float[10];
	float WampumJackpot = 10000;
	String WinMusic[] = new String[4];

	//game references
	CSEReelSet reelSet = null;
	CSEImage background = null;
	CSEImage PaylineButtons[] = new CSEImage[20];
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSECounter WinningsCounter = null;
	CSEDialog PaytableDialog = null;
	CSELabel FreeGamesLabel = null;
	CSETimer GameTimer = null;
	
	CSEZoomDialog TeepeeDialog = null;
	CSEFireworks TotemEyes = null;
	CSETexture particleGraphic, starGraphic, sparksGraphic;
	int CurrentPlayerID = 0;

	//free spins feature: needs 3 symbols, or 4 with 7 reels
	boolean Symbol6FeatureCallback(int apparitions, SECore.FloatPtr winnings)
	{		
		// While the paytable dialog is open this only reports whether the count meets the
		// threshold and changes no state. The threshold is 3 symbols, or 4 when the current player
		// has 7 reels.
		if(PaytableDialog.IsEnabled())
			return (apparitions >= 3 + (reelCount[CurrentPlayerID] == 7 ? 1 : 0));
		else if(apparitions >= (3 + (reelCount[CurrentPlayerID] == 7 ? 1 : 0)))
		{
			if(FeatureActive)
			{
				//retrigger during the feature
				RemainingSpins += apparitions*2;
				FreeGamesLabel.SetCaption(RemainingSpins + " " + SECore.GET_STRING("freeGames"));
				SESound.PlaySoundFX("sounds/bell.ogg");	
				return false;
			}
			
			ActivateFeature = true;
		}

		// This switch also runs when the threshold was not met. With 7 reels, 3 symbols fall short
		// of the threshold of 4, and case 3 is guarded so RemainingSpins is left as it was.
		switch(apparitions)
		{
		case 3:	if(reelCount[CurrentPlayerID] < 7)
					RemainingSpins = 16;
				break;
		case 4:	RemainingSpins = 24;
				break;
		case 5:	RemainingSpins = 40;
				break;
		case 6:	RemainingSpins = 40;
				break;
		}
		
		// This returns the field itself, so a value set by an earlier call is returned unchanged
		// when the threshold is not met.
		return ActivateFeature;
	}
	
	boolean Symbol7Callback(int apparitions, SECore.FloatPtr winnings)
	{
		// Each SymbolN callback passes N-1 to GetSymbolPayout; for example, Symbol7 passes 6.
		return GetSymbolPayout(6, apparitions, winnings);
	}
	
	boolean Symbol8Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(7, apparitions, winnings);
	}
	
	boolean Symbol9Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(8, apparitions, winnings);
	}
	
	boolean Symbol10Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(9, apparitions, winnings);
	}
	
	boolean Symbol11Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(10, apparitions, winnings);
	}
	
	boolean Symbol12Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(11, apparitions, winnings);
	}
	
	boolean Symbol13Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(12, apparitions, winnings);
	}
	
	void OnReelSpinEnd(int reelID)
	{

	}
	
	/**
	 * The emitter ends over the target symbol. That symbol is found from the emitter's position
	 * and plays once, starting at frame 0.1.
	 */
	void TotemFireballCompleted(CSEEmitter emitter)
	{
		TVec2 position = emitter.GetPosition();
		TPoint reelPos = new TPoint();
		
		reelSet.GetSymbolAtXY((int)position.x, (int)position.y, reelPos);
		int reel = reelPos.x, reelItem = reelPos.y;
		
		reelSet.SetReelItemAnimation(reel, reelItem, true, false);
		reelSet.SetAnimationLoop(reel, reelItem, false);
		reelSet.SetReelItemAnimationFrame(reel, reelItem, 0.1f);
		
		// The game timer stays off while a fireball flies. It is turned back on here unless the
		// teepee dialog is showing.
		if(!SECore.IsChild(TeepeeDialog))
			GameTimer.Enable();
	}
	
	int validPaylines[] = null;
	int validPaylineCount = 0;
	int currentPayline = 0;
	int paylineFlashTime = 0;
	
	/**
	 * validPaylines must already be allocated by PaylineUpdater, with room for every payline.
	 */
	void PaylineCheck()
	{
		float CurrentWinnings = 0;

		CanEnable = true;

		validPaylineCount = 0;
		
		//sum the payline wins; a line with wildcards pays five times
		for(int i = 0; i < reelSet.GetPaylineCount(); i++)
		{
			CSEReelSet.PaylineInfo nfo = reelSet.GetPaylineInfo(i);
			float f = nfo.PayAmount;

			// A line containing any wildcard pays five times its amount. A pay of 2 becomes 10
			// with a wildcard and stays 2 without one.
			CurrentWinnings += f*(1 + (nfo.Wildcards > 0 ? 1 : 0)*4);

			if(nfo.PayAmount > 0)
				validPaylines[validPaylineCount++] = i;
		}

		//add the scatter pay
		CurrentWinnings += reelSet.GetSymbolPayInfo(5);
				
		if(FeatureActive)
		{
			// During the feature, the jackpot grows by a fraction of each spin's win and is capped
			// at MaxJackpot.
			WampumJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel]*CurrentWinnings;
			WampumJackpot = Math.min(ItemSize.MaxJackpot, WampumJackpot);
			// Feature wins accumulate across the free spins; a normal spin replaces the previous
			// win.
			Winnings.value += CurrentWinnings;
			LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
		}
		else
		{
			Winnings.value = CurrentWinnings;
			LargestWin[CurrentPlayerID] = Math.max(LargestWin[CurrentPlayerID], Winnings.value);
		}
		
		// The counter animates up only when the win counter is on and there is a win. Otherwise it
		// jumps straight to the value.
		if(winCounterOn[CurrentPlayerID] && Winnings.value != 0)
			WinningsCounter.SetTargetValue(Winnings.value);
		else
			WinningsCounter.SetCurrentValue(Winnings.value);

		//did the user actually win anything?
		if(Winnings.value > 0 && !FeatureActive)
		{
			gambleButton.SetActive();
			rouletteButton.SetActive();
		}
		
		if(validPaylineCount != 0)
		{
			//animate the first payline
			paylineFlashTime = (int)TPlatform.GetInstance().Timer();
			currentPayline = 0;
			reelSet.AnimatePayline(validPaylines[0]);
			PaylineButtons[validPaylines[0]].SetFlashing(true);
		}
		
		if(FeatureActive)
		{
			for(int i = 0; i < reelSet.GetReelCount(); i++)
			{
				// The break leaves only the inner loop. The IsChild check keeps one TotemEyes
				// window no matter how many totems show.
				for(int t = 0; t < reelSet.GetVisibleSymbols(); t++)
					if(reelSet.GetSymbolID(i, t) == 13)
					{
						//light the totem's eyes
						if(!SECore.IsChild(TotemEyes))
						{
							TotemEyes = SECore.CREATE_GAME_WINDOW("TotemEyes", new CSEFireworks(), true);
							TVec2 fireOrigin = new TVec2(46.0f, 29.0f);
							TVec2 fireSource1 = new TVec2(0.0f, 0.0f);
							TVec2 fireSource2 = new TVec2(0.0f, 0.0f);
							// Two fires are created from the same sources, one at each origin
							// offset.
							TotemEyes.GenerateFire(fireOrigin, fireSource1, fireSource2, 24.0f, particleGraphic).SetParticleLifetime(600);
							
							fireOrigin.x = 71; fireOrigin.y = 27;
							TotemEyes.GenerateFire(fireOrigin, fireSource1, fireSource2, 24.0f, particleGraphic).SetParticleLifetime(600);
						};

						break;
					}
				
			}
		}
		
		if(FeatureStep < 2)
		{
			if(validPaylineCount == 0)
				reelSet.NoHighlights();

			boolean somethingChanged = false;

			for(int i = 0; i < reelSet.GetReelCount(); i++)
			{
				for(int t = 0; t < reelSet.GetVisibleSymbols(); t++)
				{
					int symID = reelSet.GetSymbolID(i, t);
					
					switch(symID)
					{
					case 5:	//scatter
						if(reelSet.IsReelItemAnimated(i, t))
						{
							//highlight the scatter icon
							reelSet.HighlightSymbol(i, t);
							somethingChanged = true;
						}
						
						// In autoplay without ultra-fast mode, the scatter animation runs once
						// instead of looping.
						if(!ultraFastMode[CurrentPlayerID] && AutoPlay)
							reelSet.SetAnimationLoop(i, t, false);							
						
						break;
					case 13:	//totem
						//highlight the Totem and shoot a fireball at it
						reelSet.HighlightSymbol(i, t);
						somethingChanged = true;
						reelSet.SetReelItemAnimation(i, t, false, false);
						reelSet.SetAnimationLoop(i, t, false);
						reelSet.SetReelItemAnimationFrame(i, t, 0.1f);
						// The timer stays off until TotemFireballCompleted turns it back on. The
						// fireball's step count is RANDOM(4) plus 3.
						GameTimer.Disable();
						int steps = (int)SECore.RANDOM(4) + 3;
						TVec2 unitDirection = new TVec2();
						TVec2 origin = new TVec2(62, 26);
						TVec2 target = new TVec2();
						reelSet.GetSymbolCenter(i, t, target);
						CSEEmitter fireball = TotemEyes.GenerateFireball(unitDirection, origin, target, 32.0f, sparksGraphic, steps);
							
						fireball.SetOnTrajectoryCompletion(new com.zalravik.SpinEngine.SECore.CSEEmitterEvent()
						{				
							@Override
							public void Process(CSEEmitter e)
							{
								TotemFireballCompleted(e);			
							}
						});
							
						SESound.PlaySoundFX("sounds/chime.ogg");
						break;
					case 15:
						if(reelSet.IsReelItemAnimated(i, t))
						{
							//highlight the animated icon
							reelSet.HighlightSymbol(i, t);
							reelSet.SetAnimationLoop(i, t, false);
							somethingChanged = true;
						}
						
						break;
					default:
						break;
					}
				}				
			}
			
			// The whole reel set is highlighted only when no line won and no symbol was
			// highlighted.
			if(!somethingChanged && validPaylineCount == 0)
				reelSet.FullHighlight();
		}
		
		//outside the feature: highscores and win music
		if(!FeatureActive)
		{
			// The highscore dialog needs a win over 100000 that beats entry 0. It is skipped when
			// the feature was just activated.
			if(Winnings.value > 100000 && Winnings.value > PlayerHighScores[0] && !ActivateFeature)
				TriggerNewHighscoreDialog();
	
			//did the win make the highscore table?
			if(Winnings.value >= PlayerHighScores[9])
				UpdateHighScores();
			
			//play a random win tune
			if(Winnings.value != 0)
				SESound.PlayMusic(WinMusic[(int)SECore.RANDOM(4)]);
		}
	}
		
	//define the paylines for the current reel count
	void PaylineUpdater()
	{
		// The first number after the order is the count of positions that follow. With five reels
		// the positions run 1–15, five to a row, so 1–5 is a straight top line. The five- and
		// six-reel layouts define twenty lines each; the seven-reel layout defines twenty-five.
		switch(reelSet.GetReelCount())
		{
		case 5:
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 8, 4, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 15);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 8, 14, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 9, 10);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 14, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 4, 10);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 9, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 13, 9, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 3, 9, 10);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 8, 9, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 3, 9, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 8, 9, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 13, 9, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 12, 3, 14, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 2, 13, 4, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 8, 4, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 9, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 13, 4, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 8, 14, 10);
			break;
		// The six- and seven-reel layouts use six positions per line and pay both ways.
		case 6:
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 3, 4, 5, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 8, 9, 10, 11, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 14, 15, 16, 17, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 3, 4, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 15, 16, 17, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 15, 4, 17, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 3, 16, 5, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 2, 15, 4, 17, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 14, 3, 16, 5, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 9, 10, 11, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 9, 10, 11, 6);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 3, 10, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 15, 10, 17, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 9, 4, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 9, 16, 11, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 9, 4, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 14, 9, 16, 17, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 3, 10, 17, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 9, 16, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 15, 10, 5, 12);
			break;
		case 7:
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 3, 4, 5, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 8, 9, 10, 11, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 14, 15, 16, 17, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 20, 21, 22, 23, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 9, 10, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 14, 15, 16, 17, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 3, 10, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 14, 21, 16, 23, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 20, 15, 22, 17, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 9, 4, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 15, 10, 17, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 9, 16, 11, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 2, 21, 4, 23, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 20, 3, 22, 5, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 3, 4, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 20, 21, 22, 23, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 14, 3, 16, 5, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 8, 21, 10, 23, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 14, 9, 10, 17, 24);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 15, 16, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 2, 15, 4, 17, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 20, 9, 22, 11, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 9, 10, 5, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 20, 15, 16, 23, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 8, 3, 4, 11, 12);
			break;
		default:
			break;
		}
		
		if(validPaylines != null)
			validPaylines = null;
		
		// The array is sized to the payline count so PaylineCheck can store every winning line
		// index.
		validPaylines = new int[reelSet.GetPaylineCount()];
	}
	
	//fireworks! pooof!
	float maxExplosionLifetime;
	
	void Explode(int amount)
	{
		// A zero amount returns before the reset, so maxExplosionLifetime keeps its previous
		// value.
		if(amount == 0)
			return;
		
		maxExplosionLifetime = 0;
		
		// All rockets share one fireworks window, and maxExplosionLifetime ends as the longest
		// emitter lifetime of this call.
		CSEFireworks fireworks = new CSEFireworks();
		SECore.AdoptChild(fireworks);
		for(int i = 0; i < amount; i++)
		{
			TVec2 position = new TVec2();
			position.x = SECore.RANDOM(800);
			position.y = 600;
			SESound.PlaySoundFX("sounds/fireworks_start.ogg");
			CSEEmitter source = fireworks.GenerateFireworks(position, starGraphic, particleGraphic, starGraphic, sparksGraphic,
					"sounds/fireworks_end.ogg");
			maxExplosionLifetime = Math.max(maxExplosionLifetime, source.GetLifetime());
			
		}
	}
	
	//fireworks drawn behind the background
	void ExplodeInBack(int amount)
	{
		for(int i = 0; i < amount; i++)
		{
			// Each rocket gets its own window placed at the background's depth. No lifetime is
			// tracked here.
			CSEFireworks fireworks = new CSEFireworks();
			SECore.AdoptChild(fireworks);
			fireworks.SetWindowDepth(background);
			TVec2 position = new TVec2();
			position.x = SECore.RANDOM(800);
			position.y = 600;
			fireworks.GenerateFireworks(position, starGraphic, particleGraphic, starGraphic, sparksGraphic);
		}
	}
	
	void TerminateSpin()
	{
		reelSet.Terminate();
	}
	
	void TerminateFreeSpins()
	{
		// This only zeroes the counter; FeatureActive and the label are not touched here.
		RemainingSpins = 0;
	}
}
