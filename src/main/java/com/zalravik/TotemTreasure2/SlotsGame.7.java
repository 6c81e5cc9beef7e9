package com.zalravik.TotemTreasure2;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEScreenFade;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TVec2;

public class SlotsGame {
	
	CSETexture particleGraphic, sparksGraphic;
	
	CSEReelSet reelSet = null;
	
	CSEImage background = null;
	
	CSEDialog BackgroundFadeDialog = null;
	CSEImage  BackgroundFadeImage = null;
	
	CSEImage[] PaylineButtons = new CSEImage [20];
	
	CSEButton playButton = null;
	CSEButton optionsButton = null;
	CSEButton highScoresButton = null;
	CSEButton helpButton = null;
	CSEButton paytableButton = null;
	CSEButton spinButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	
	CSEFireworks featureFX = null;
	CSEFireworks IndianHeadSelectionFX = null;
	
	CSESlicedDialog HighScores = null;
	CSESlicedDialog RulesDialog = null;  
	CSEDialog NewHighScoreDialog = null;
	CSEDialog OptionsScreen = null;    
	CSESlicedDialog CreditsScreen = null;
	CSEDialog StatsScreen = null;      

	CSELabel BetLabel = null;
	CSECounter WinningsCounter = null;
	CSELabel FreeGamesLabel = null;
	CSELabel MultiplierLabel = null;
	CSELabel JackpotLabel = null;
	CSETimer GameTimer = null;
	CSETimer MainMenuTimer = null;
	CSEImage WalkingIndian = null;
	
	int WalkStopRefTime=0;
	
	CSEFireworks TotemEyes = null;
	
	int CurrentPlayerID=0;
	/**
	 * Per-player arrays hold 10 entries, so CurrentPlayerID must stay within 0..9.
	 */
	float Score[] = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
	float BankBalance[] = {-1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000};
	boolean[] ultraFastMode = FULL_FALSE();
	boolean[] winCounterOn = FULL_TRUE(); 
	int[] reelCount = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
	int[] FeatureTimerInterval = {60, 60, 60, 60, 60, 60, 60, 60, 60, 60};

	long[] SessionStartTime = FULL_ZERO_LONG();
	long[] SessionRunningTime = FULL_ZERO_LONG();
	float[] BetAmount = FULL_ZERO();
	
	boolean AutoplayFeature = true, AutoPlay = false, AutoClick = false; 
	long AutoClickStart = 0;
	boolean ActivateFeature = false, FeatureActive = false, CanEnable = false;

	/**
	 * Step 2 is the totem pick set above. Step 3 waits on FeatureStopped before DeactivateFeature.
	 */
	int FeatureStep = 0;   // 0, 1, 2, 3
	long FeatureStopped = 0;
	int RemainingSpins = 0;
	
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);
	float PrevWinnings = 0;
	float WinMultiplier = 1.0f;

	float[] PlayerHighScores = new float[10];

	CSETimer CreditsTimer = null;
	
	int[] validPaylines = null;
	int validPaylineCount = 0, currentPayline = 0, paylineFlashTime = 0;
	int[] NamesCount = null;
	int CategoryCount = 0, CurrentCategory = 0, CurrentName = 0;

	String[] GoldenHeadSounds = new String[4];
	float WampumJackpot = 10000.0f;
	int featureStarted = 0;
	int CurrentReelMode = 0;
	int PrevReelMode = 0;
	int currentReelID = 0;
	int currentSymbolID = 0;
	
	/**
	 * Registered as a one-off global event when the high score dialog opens.
	 */
	public static class ActivateTheGameTimer extends SECore.CSEEvent
	{
			@Override
			public void Process() {
				 m.mActivateTheGameTimer();
			}
		}

		String MenuClickSound;
		
		CSEFont VerdanaBig;
		float maxExplosionLifetime;

	/**
	 * Runs when the fireball lands: the picked cell's animation plays once without looping, and
	 * its end calls ChooseFeatureEndTotem.
	 */
	void FireballCompleted(CSEEmitter emitter) {
		reelSet.SetReelItemAnimation(currentReelID, currentSymbolID, true, false);
		reelSet.SetAnimationLoop(currentReelID, currentSymbolID, false);
		reelSet.SetOnAnimationEnd(16, new SECore.CSEAnimationEvent()
		{
			public void Process(int reelID, int symbolID)
			{
				SlotsGame.this.ChooseFeatureEndTotem(reelID, symbolID);
			}
		});

		// Count the non-golden-head symbols before the selected one to find its emitter index
		int offset = 0;
		// Indices run row-major: cell (reel r, row s) is s*reelCount+r, so i%reelCount is the reel
		// and i/reelCount the row. With 5 reels, reel 2 of row 1 is index 7.
		for(int i=0;i<currentSymbolID*reelSet.GetReelCount()+currentReelID;i++)
			if(reelSet.GetSymbolID(i%reelSet.GetReelCount(),i/reelSet.GetReelCount())!=16)
			    offset++;

		// Emitter index is the cell index minus the count above. With 5 reels, cell 7 and 3
		// earlier non-16 cells gives emitter 4.
		CSEEmitter fireemitter=IndianHeadSelectionFX.GetEmitter(currentSymbolID*reelSet.GetReelCount()+currentReelID-offset);
		if(fireemitter!=null)
			fireemitter.SetSingleShot();
	}
	
	// mouse detector
	void ReelSetFeatureOnClick(TPoint mousePos, boolean mouseDown)
	{
			    	AutoplayFeature = false;
					TPoint pos=mousePos;
					reelSet.ClientToScreen(pos);

					TPoint reelPos=new TPoint();
					reelSet.GetSymbolAtXY(pos.x, pos.y, reelPos);
					currentReelID=reelPos.x;
					currentSymbolID=reelPos.y;
					// Only golden head cells (symbol 16) start the fireball; clicks elsewhere keep
					// the handler so the player can pick again.
					if(reelSet.GetSymbolID(currentReelID,currentSymbolID)==16)
					{
						int maxSteps=((int)SECore.RANDOM(4.0f))+3;

						TVec2 offset=new TVec2();

						TVec2 start=new TVec2(82.0f, 61.0f); 
						TVec2 end=new TVec2();
						reelSet.GetSymbolCenter(currentReelID,currentSymbolID,end);

						SESound.PlaySoundFX(GoldenHeadSounds[2]);
						CSEEmitter fireball=TotemEyes.GenerateFireball(offset,start,end,32.0f,sparksGraphic,maxSteps);
						fireball.SetOnTrajectoryCompletion(new SECore.CSEEmitterEvent() {
							public void Process(CSEEmitter emitter)
							{
								SlotsGame.this.FireballCompleted(emitter);
							}
						});

						// Removing the handler makes the pick one-shot: later clicks are ignored
						// and the inactivity pick in GameTimerTick stops, since it needs a
						// non-null click event.
						reelSet.SetOnClickEvent(null);
					}
	}
	
	void InitializeHeadFX(int reelID, int symbolID)
	{
        reelSet.SetOnClickEvent(new SECore.CSEMouseEvent()
        {
        	public void Process(TPoint mousePos, boolean handled)
        	{
        		SlotsGame.this.ReelSetFeatureOnClick(mousePos, handled);
        	}
        });
        SECore.ResetActivityTimer();

        // The emitters are built only while IndianHeadSelectionFX is not a child, so repeated
        // calls only re-install the click handler.
        if(!SECore.IsChild(IndianHeadSelectionFX)){
		IndianHeadSelectionFX = new CSEFireworks();
		SECore.AdoptChild(IndianHeadSelectionFX);
		// Outer loop is rows and inner loop is reels, so emitters are added in the same row-major
		// order FireballCompleted indexes.
		for(int i=0;i<reelSet.GetVisibleSymbols();i++)
			for(int j=0;j<reelSet.GetReelCount();j++)
			{
				CSEShape path = new CSEShape();
				// Path file per cell and reel count, e.g. reel 2, row 1, 5 reels loads
				// "Resources/IndianHead_2_1_5reels.path".
				path.LoadFromFile("Resources/IndianHead_"+((Integer)j).toString()+"_"+((Integer)i).toString()+"_"+((Integer)reelCount[CurrentPlayerID]).toString()+"reels.path");

				TVec2 offset=new TVec2(0.0f, 0.0f);
				CSEEmitter emitter=IndianHeadSelectionFX.GeneratePathFollower(offset,24.0f,particleGraphic,path);
				emitter.SetSingleShot(false);
				emitter.SetMaxParticles(50);
				emitter.SetPathSpeed(emitter.GetPathSpeed()*0.35f);
				emitter.SetParticleLifetime(700.0f);
			}
		}
	}

	/**
	 * Undoes the GameTimer.Disable done when the high score dialog opens.
	 */
	void mActivateTheGameTimer() {

	    GameTimer.Enable();
	}
	
	void TriggerNewHighscoreDialog()
	{
		//Actually check if we don't need to activate the feature
		if(!FeatureActive && !ActivateFeature)
		{
			// The game timer stays off while the dialog shows. The global event registered below
			// re-enables it after the same 3000 ms used for auto-expiry.
			GameTimer.Disable();
			maxExplosionLifetime = 3000.0f;
			
			NewHighScoreDialog = new CSEDialog(true);
			NewHighScoreDialog.SetBounds(-620, 170, 620, 260);
			NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_LeftToRight);
			NewHighScoreDialog.SetTargetCoordinate(90.0f);
			SECore.AdoptChild(NewHighScoreDialog);
			
			CSEImage newScoreBack = new CSEImage(CSETexture.Get("graphics/newhighscore.jpg"), 0, 0, false);
			NewHighScoreDialog.AdoptChild(newScoreBack);
			newScoreBack.SetBounds(0, 0, 620, 260);
			
			CSELabel newScoreLabel = new CSELabel(String.valueOf(Winnings.value));
			newScoreLabel.SetCaptionAutoFormat();
			// Above 1,000,000 the font drops from 56 to 40 and the label moves 5 down to fit the
			// longer number.
			if(Winnings.value>1000000)
			{
				newScoreLabel.SetFont(VerdanaBig, 40);
				newScoreLabel.SetBoundsRect(187, 140, 523, 203);
			}
			else
			{
				newScoreLabel.SetFont(VerdanaBig, 56);
				newScoreLabel.SetBoundsRect(187, 135, 523, 203);
			}
			NewHighScoreDialog.AdoptChild(newScoreLabel);
			
			NewHighScoreDialog.SetPopupSpeed(30);
			NewHighScoreDialog.PopIn();
			NewHighScoreDialog.FadeIn(0.85f);

			NewHighScoreDialog.SetAutoExpireInterval((int)maxExplosionLifetime);
						
			SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance(), (int)maxExplosionLifetime, false);
		}
	}

	void UpdateStats()
	{
		//Update statistics
		SessionRunningTime[CurrentPlayerID]=TPlatform.GetInstance().Timer()-SessionStartTime[CurrentPlayerID];
		// Only an exact zero balance borrows. It lends 10 times the bet and charges it to the
		// bank, e.g. a bet of 2 gives 20 and moves the bank from -1000 to -1020.
		if(Score[CurrentPlayerID]==0.0f)
		{
			SESound.PlaySoundFX("sounds/borrowcash.ogg");
			Score[CurrentPlayerID] = 10.0f * BetAmount[CurrentPlayerID];
			BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
		}	
	}
	
	void GameTimerTick()
	{
		// While ActivateFeature is set the tick only initializes the feature and skips stats,
		// labels and autoplay.
		if(ActivateFeature)
		{
			InitializeFeature();
		}
		else
		{
			UpdateStats();

			if(featureStarted != 0)  
			{
				//Feature anim, delay, fireworks
				if(SECore.IsChild(featureFX))
					featureStarted = (int)TPlatform.GetInstance().Timer();
				else 
				if(TPlatform.GetInstance().Timer()-featureStarted>=3000)
					FeatureScreenClick();
			}
			else
			{
				if(WalkingIndian!=null&&WalkStopRefTime!=0)
				{
					if(TPlatform.GetInstance().Timer()-WalkStopRefTime>=2000)
					{
						StartWalkingIndian();
					}
				}

				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			    // Moves the feature from free spins (step 1) to the totem pick (step 2) only once
			    // spins are used up and the reels have stopped.
			    if(FeatureActive&&RemainingSpins<=0&&!reelSet.Running()&&CanEnable&&FeatureStep==1)
			    {
					background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
						    
					BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));
					BackgroundFadeDialog.Enable();
					BackgroundFadeDialog.FadeOut();
					SESound.StopMusic("music/featuremusic.ogg");
					SESound.PlayMusic("music/ghmusic.ogg");
			        
				    SECore.DestroyGameWindow(JackpotLabel);
				    
				    SECore.DestroyGameWindow(WalkingIndian);
				    
					//If a payline animation of any sort might have been running, stop it !
					if(validPaylineCount!=0)
			        	PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
			            
					PrevReelMode = CurrentReelMode;
				    Set2DMode();
						
				    FeatureStep=2;
				    AutoplayFeature=true;
			            SECore.DestroyGameWindow(TotemEyes);
			            TotemEyes=new CSEFireworks();
			            TotemEyes=SECore.CREATE_GAME_WINDOW("TotemEyes",TotemEyes,true);
			            
			            TVec2 fireOrigin = new TVec2(72.0f,60.0f);
			            TVec2 fireLeft = new TVec2();
			            TVec2 fireRight = new TVec2(); 
			            CSEEmitter emitter=TotemEyes.GenerateFire(fireOrigin,fireLeft,fireRight,24.0f, particleGraphic);
			            emitter.SetParticleLifetime(600.0f);
			            emitter.SetPower(0.25f);
			            emitter.SetParticleColor(1.0f,0.25f,0.5f,1.0f);
			            
			            fireOrigin.x=90.0f;
			            fireOrigin.y=64.0f;
			            emitter=TotemEyes.GenerateFire(fireOrigin,fireLeft,fireRight,24.0f, particleGraphic);
			            emitter.SetParticleLifetime(600.0f);
			            emitter.SetPower(0.25f);
			            emitter.SetParticleColor(1.0f,0.25f,0.5f,1.0f);
			            DisableButtons();
			        
			        SECore.DestroyGameWindow(MultiplierLabel);
				    FreeGamesLabel.SetBounds(0,ItemSize.ReelsetRect.y1-35,800,50);
				    FreeGamesLabel.SetCaption(SECore.GET_STRING("pickTotem"));
				    
				    // Setup Golden Head, attach it to reels and setup GFX FX at termination
				    reelSet.AddSymbol(CSETexture.Get("graphics/goldenhead.jpg"),69, 70, 0, null);
				    int goldHeadFrames=reelSet.GetSymbolAnimation(16).GetPatternCount();
				    
				    for(int i=0;i<reelSet.GetReelCount();i++)
				        for(int j=0;j<reelSet.GetVisibleSymbols();j++)
				        {
				            // Every visible cell becomes symbol 16, so any cell the player touches
				            // is a valid pick.
				            reelSet.SetReelItem(i,j,16);
				            reelSet.SetReelItemAnimation(i,j,true,true);
				            reelSet.SetReelItemAnimationFrame(i, j, goldHeadFrames);
				            reelSet.SetAnimationLoop(i,j,false);
				        }

				    reelSet.FullHighlight();
				    reelSet.SetOnAnimationEnd(16, new SECore.CSEAnimationEvent(){
						public void Process(int reelID, int symbolID)
						{
							SlotsGame.this.InitializeHeadFX(reelID, symbolID);
						}
				    	
				    });
				    
				    // sID and sID+1 share one texture and differ only in the source rows set below
				    // (y 420 and y 350).
				    int sID=reelSet.AddSymbol(CSETexture.Get("graphics/bonuses.jpg"),69, 70, 0, null);
				    reelSet.AddSymbol(CSETexture.Get("graphics/bonuses.jpg"),69, 70, 0, null);
				    reelSet.AddSymbol(CSETexture.Get("graphics/greyscalehead.jpg"),69, 70, 0, null);
				    			    
				    reelSet.SetSymbolBounds(sID,0.0f,420.0f,345.0f,70.0f);
				    reelSet.SetSymbolBounds(sID+1,0.0f,350.0f,345.0f,70.0f);
				    
			    }
			    
			    if(FeatureActive && FeatureStep==2)
			    {
			    	if (AutoplayFeature==true)
			    		if(SECore.GetTimeSinceLastActivity()>(FeatureTimerInterval[CurrentPlayerID]*1000) && reelSet.GetOnClickEvent()!=null)
			    		{ 
			    			// Pick a random totem on the player's behalf after inactivity
			                int reelID=(int)SECore.RANDOM(reelSet.GetReelCount());
			                int symbolID=(int)SECore.RANDOM(reelSet.GetVisibleSymbols());
			                
			                TVec2 center = new TVec2();
			                
			                TPoint pCenter = new TPoint();
			                reelSet.GetSymbolCenter(reelID,symbolID,center);
			                pCenter.x = (int)center.x;
			                pCenter.y = (int)center.y;
			    			ReelSetFeatureOnClick(pCenter, true);
			    			
							// The pick sets AutoplayFeature false, so it is set back to true after
							// an automatic pick.
							AutoplayFeature = true;
			    		}
			    }
			    
			    if(FeatureActive && FeatureStep<2)
			    {
			    	FreeGamesLabel.SetCaption(new StringBuilder(String.valueOf(RemainingSpins)).append(" ").append(SECore.GET_STRING("freeGames")).toString());
			    	MultiplierLabel.SetCaption(new StringBuilder(String.valueOf(SECore.GET_STRING("wins"))).append(" ").append((int)WinMultiplier).toString());
			    	JackpotLabel.SetCaption(WampumJackpot);
			    }

				PrevWinnings = Winnings.value;
			    if(winCounterOn[CurrentPlayerID]&&(Winnings.value!=0))
			    {
			    	// During the totem pick the counter is given an explicit speed of 50.
			    	if (FeatureActive && FeatureStep==2) {
			    		AppDelegate.LogMessage("Set counter target value");
						WinningsCounter.SetTargetValue(Winnings.value,50.0f);
			    	}
			    	else
					WinningsCounter.SetTargetValue(Winnings.value);
			    }
			    else
			    {
					WinningsCounter.SetCurrentValue(Winnings.value);
			    }

			    if(validPaylineCount!=0)
			    {	if(FeatureStep<2)
			        {
						// Paylines rotate every 3000 ms only when more than one won. The modulo
						// wraps, e.g. with 3 lines: 0, 1, 2, 0.
						if(TPlatform.GetInstance().Timer() - paylineFlashTime > 3000 && validPaylineCount>1 && reelSet.PaylineAnimationCompleted(validPaylines[currentPayline]))
						{
							reelSet.StopPaylineAnimation(validPaylines[currentPayline]);
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
							currentPayline++;
							currentPayline=currentPayline%validPaylineCount;
							reelSet.AnimatePayline(validPaylines[currentPayline]);
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(true);
							paylineFlashTime=(int)TPlatform.GetInstance().Timer();
						}
					}
			    }

			    if(CanEnable&&!spinButton.IsActive()&&FeatureStep<2&&!reelSet.Running())
				{
					if(AutoPlay)
					{
						if(AutoClick)
						{
							// 200 ms in ultra fast mode. Otherwise 500 ms, or 100000 ms while the
							// win counter is still moving. Once the counter settles the 500 ms is
							// measured from the old start, so the spin follows at once.
							long delay;
							if(ultraFastMode[CurrentPlayerID])
								delay=200;
							else
							{
								if(winCounterOn[CurrentPlayerID])
								{
									if(WinningsCounter.GetTargetValue()!=WinningsCounter.GetCurrentValue())
										delay=100000;
									else
										delay=500;
								}
								else
									delay=500;
							}
							if(TPlatform.GetInstance().Timer()-AutoClickStart>delay)
							{
								EnableButtons();
								SpinClick();
							}
						}
						else
						{
							// The first idle tick only records the start time; the spin happens on
							// a later tick.
							AutoClick=true;
							AutoClickStart=TPlatform.GetInstance().Timer();
						}
					}
					else
					{
						EnableButtons();
						CanEnable=false;
				    }
				}
			    
			    // Step 3 ends only after 4000 ms from FeatureStopped and once the win counter has
			    // reached its target.
			    if(FeatureStep == 3 && TPlatform.GetInstance().Timer() - FeatureStopped > 4000 && WinningsCounter.GetTargetValue()==WinningsCounter.GetCurrentValue())
			    {
			        DeactivateFeature();
			        //end of feature + highscore in feature
			        if(Winnings.value > 0 && !FeatureActive)
			        {
			        	gambleButton.SetActive();
			        	rouletteButton.SetActive();
			        }
			        // The dialog needs winnings above 100000 and above entry 0. The table update
			        // compares with entry 9, and ties also count.
			        if(Winnings.value > 100000.0f && Winnings.value > PlayerHighScores[0])
			        	TriggerNewHighscoreDialog();
			        if(Winnings.value >= PlayerHighScores[9])
			        	UpdateHighScores();
			    }
			}
		}
	}
	
	void HideCreditsScreen()
	{
		CurrentCategory=0;
		CurrentName=0;
		CreditsScreen.PopOut();
		CreditsScreen.FadeBackground(0.5f, 1.0f);
		CreditsScreen=null;
		SECore.DestroyGameWindow(CreditsTimer);
		CreditsTimer = null;
		SECore.ResetActivityTimer();
	}
	
	void MainMenuTimerTick()
	{	
		UpdateStats();
		
		if(WalkingIndian!=null&&WalkStopRefTime!=0)
		{
			if(TPlatform.GetInstance().Timer()-WalkStopRefTime>=2000)
			{
				StartWalkingIndian();
			}
		}
		
		// After 47000 ms idle the menu cycles: high scores first, then credits. The idle timer
		// resets after each step so the next step waits again.
		if(SECore.GetTimeSinceLastActivity()>=47000.0f)
		{
			if(!SECore.IsChild(HighScores)&&!SECore.IsChild(CreditsScreen)&&!SECore.IsChild(OptionsScreen)&&!SECore.IsChild(RulesDialog)&&!SECore.IsChild(StatsScreen))
		    {	
				ShowHighScores();
				SECore.ResetActivityTimer();
				return;
		    }
			else if (!SECore.IsChild(CreditsScreen)&&!SECore.IsChild(OptionsScreen)&&!SECore.IsChild(RulesDialog)&&!SECore.IsChild(StatsScreen))
			{
				HideHighScores();
				CreditsClick();
				SECore.ResetActivityTimer();
				return;
			}
			else if(CurrentCategory==CategoryCount-1&&CurrentName==NamesCount[CurrentCategory])
			{
				SECore.ResetActivityTimer();  
				return;
			}
		}
		// Credits close on the last category once the name index is a non-zero multiple of 15 and
		// 1000 ms have passed idle.
		if(CurrentCategory==CategoryCount-1&&CurrentName>0&&CurrentName%15==0&&SECore.GetTimeSinceLastActivity()>=1000.0f)  
		{
		    HideCreditsScreen();
		}
	}
	
	void PlayClick()
	{
		{
			SESound.PlaySoundFX(MenuClickSound);
		}	
		
		//Dispose of the menu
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
		
		//Fade-out to the game
		CSEScreenFade menuFade = new CSEScreenFade();
		menuFade.SetFadeSpeed(0.033f);
		menuFade.SetOnFadeFinish(new SECore.CSEEvent(){
			public void Process()
			{
				// The game screen is built only once the menu fade finishes.
				SlotsGame.this.ShowGameScreen();
			}});

		SECore.AdoptChild(menuFade);
	}
}
