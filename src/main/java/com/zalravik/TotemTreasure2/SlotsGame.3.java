package com.zalravik.TotemTreasure2;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;

/**
 * Screen setup and option handlers for the slot machine. Every per-player array holds 10 entries
 * indexed by CurrentPlayerID, so the ID must stay within 0 to 9.
 */
public class SlotsGame
{
	CSEFont VerdanaMed;
	CSEReelSet reelSet = null;
	CSEImage[] PaylineButtons = new CSEImage[20];
	CSEImage ButtonsImage = null;
	CSEButton spinButton = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSEButton autoplayButton = null;
	CSEButton quitButton = null;
	CSEButton bankButton = null;
	CSESlicedDialog RulesDialog = null;
	CSEDialog OptionsScreen = null;
	CSELabel BetLabel = null;
	CSELabel ScoreLabel = null;
	CSECounter WinningsCounter = null;
	CSELabel FreeGamesLabel = null;
	CSETimer GameTimer = null;
	CSETimer MainMenuTimer = null;
	CSESlider MusicVolume = null;
	CSESlider SoundVolume = null;
	CSEButton BankMyWins = null;
	CSEButton CountWins = null;
	CSECheckBox WinCounterOn = null;
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;
	int CurrentPlayerID = 0;
	float[] Score = {1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f};
	/**
	 * Starts at minus the starting score, so Score plus BankBalance begins at zero for every
	 * player and tracks the net result.
	 */
	float[] BankBalance = {-1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f};
	boolean[] winCounterOn = FULL_TRUE();
	int[] reelCount = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
	int[] soundVolume = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
	int[] musicVolume = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55};
	float[] BetAmount = FULL_ZERO();
	boolean FeatureActive = false;

// LISTINGS :: INITIALIZE NEW GAME 

	void InitializeGameLabels()
	{
		// this initializes the presentation labels that show up during spins
		// and states of the machine
		
		BetLabel = (CSELabel)SECore.CREATE_ORPHAN_GAME_WINDOW("BetLabel", new CSELabel());
		ScoreLabel = (CSELabel)SECore.CREATE_ORPHAN_GAME_WINDOW("ScoreLabel", new CSELabel());
		WinningsCounter =(CSECounter)SECore.CREATE_ORPHAN_GAME_WINDOW("WinningsCounter", (new CSECounter(true)));
		
		BetLabel.SetFont(VerdanaMed, 28);
		ScoreLabel.SetFont(VerdanaMed, 28);
		WinningsCounter.SetFont(VerdanaMed);
		WinningsCounter.SetFontSize(28);
				
		BetLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		ScoreLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		WinningsCounter.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		BetLabel.SetBoundsRect(ItemSize.BetRect.x1, ItemSize.BetRect.y1, ItemSize.BetRect.x2, ItemSize.BetRect.y2);
		WinningsCounter.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		ScoreLabel.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		
		BetLabel.SetCaptionAutoFormat();
		ScoreLabel.SetCaptionAutoFormat();
		WinningsCounter.SetAlignment(CSEFont.Text_AlignLeft);
		
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		// The counter starts at zero for a new screen.
		WinningsCounter.SetCurrentValue(0.0);
		
// ADD A LABEL THAT GETS USED BY THE FREE SPINS FEATURE

		FreeGamesLabel = (CSELabel)SECore.CREATE_ORPHAN_GAME_WINDOW("FreeGamesLabel", new CSELabel());
		FreeGamesLabel.SetFont(VerdanaMed, 28);
		FreeGamesLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		// Full 800-pixel width, starting 32 pixels above the top of the reel set. The caption
		// stays empty until the free spins feature sets it.
		FreeGamesLabel.SetBounds(0, (ItemSize.ReelsetRect.y1-32), 800, 50);
		FreeGamesLabel.SetAlignment(CSEFont.Text_AlignCenter);
		FreeGamesLabel.SetCaption("");
	}
	
	/**
	 * All 20 markers share one texture and each shows its own slice. Screen order top to bottom is
	 * not index order, so keep each index's bounds and sub-rect together when moving one.
	 */
	void InitializePaylineButtons()
	{
// ADD A FEW LABELS THAT DISPLAY THE SLOT PAYLINES

	  for(int dl=0; dl<20; dl++) 
	    {
		  PaylineButtons[dl] = new CSEImage(CSETexture.Get("graphics/paylinenumbers.png"));
	    }

	  // Row n (0 to 9) sits at screen y 172 + 29n and shows sheet y 86 + 14.5n. The sheet slice is
	  // half the height of the screen row.
	  PaylineButtons[1].SetBoundsRect(0, 172, 44, 201);
      PaylineButtons[1].SetSubRect(true, 0.0f, 86.0f, 24.0f, 100.5f);
      PaylineButtons[5].SetBoundsRect(0, 201, 44, 230);
      PaylineButtons[5].SetSubRect(true, 0.0f, 100.5f, 24.0f, 115.0f);
      PaylineButtons[6].SetBoundsRect(0, 230, 44, 259);
      PaylineButtons[6].SetSubRect(true, 0.0f, 115.0f, 24.0f, 129.5f);
      PaylineButtons[3].SetBoundsRect(0, 259, 44, 288);
      PaylineButtons[3].SetSubRect(true, 0.0f, 129.5f, 24.0f, 144.0f);
      PaylineButtons[0].SetBoundsRect(0, 288, 44, 317);
      PaylineButtons[0].SetSubRect(true, 0.0f, 144.0f, 24.0f, 158.5f);
      PaylineButtons[4].SetBoundsRect(0, 317, 44, 346);
      PaylineButtons[4].SetSubRect(true, 0.0f, 158.5f, 24.0f, 173.0f);
      PaylineButtons[8].SetBoundsRect(0, 346, 44, 375);
      PaylineButtons[8].SetSubRect(true, 0.0f, 173.0f, 24.0f, 187.5f);
      PaylineButtons[9].SetBoundsRect(0, 375, 44, 404);
      PaylineButtons[9].SetSubRect(true, 0.0f, 187.5f, 24.0f, 202.0f);
      PaylineButtons[7].SetBoundsRect(0, 404, 44, 433);
      PaylineButtons[7].SetSubRect(true, 0.0f, 202.0f, 24.0f, 216.5f);
      PaylineButtons[2].SetBoundsRect(0, 433, 44, 462);
      PaylineButtons[2].SetSubRect(true, 0.0f, 216.5f, 24.0f, 231.0f);

      // The right column reuses the same rows at screen x 752 to 800 and sheet x 376 to 400.
      PaylineButtons[19].SetBoundsRect(752, 172, 800, 201);
      PaylineButtons[19].SetSubRect(true, 376.0f, 86.0f, 400.0f, 100.5f);
      PaylineButtons[15].SetBoundsRect(752, 201, 800, 230);
      PaylineButtons[15].SetSubRect(true, 376.0f, 100.5f, 400.0f, 115.0f);
      PaylineButtons[16].SetBoundsRect(752, 230, 800, 259);
      PaylineButtons[16].SetSubRect(true, 376.0f, 115.0f, 400.0f, 129.5f);
      PaylineButtons[13].SetBoundsRect(752, 259, 800, 288);
      PaylineButtons[13].SetSubRect(true, 376.0f, 129.5f, 400.0f, 144.0f);
      PaylineButtons[11].SetBoundsRect(752, 288, 800, 317);
      PaylineButtons[11].SetSubRect(true, 376.0f, 144.0f, 400.0f, 158.5f);
      PaylineButtons[14].SetBoundsRect(752, 317, 800, 346);
      PaylineButtons[14].SetSubRect(true, 376.0f, 158.5f, 400.0f, 173.0f);
      PaylineButtons[18].SetBoundsRect(752, 346, 800, 375);
      PaylineButtons[18].SetSubRect(true, 376.0f, 173.0f, 400.0f, 187.5f);
      PaylineButtons[10].SetBoundsRect(752, 375, 800, 404);
      PaylineButtons[10].SetSubRect(true, 376.0f, 187.5f, 400.0f, 202.0f);
      PaylineButtons[12].SetBoundsRect(752, 404, 800, 433);
      PaylineButtons[12].SetSubRect(true, 376.0f, 202.0f, 400.0f, 216.5f);
      PaylineButtons[17].SetBoundsRect(752, 433, 800, 462);
      PaylineButtons[17].SetSubRect(true, 376.0f, 216.5f, 400.0f, 231.0f);
      
      
      for(int dl=0; dl<20; dl++) 
	    {
	 	  SECore.AdoptChild(PaylineButtons[dl]);
	    }
     
	}

// LISTENING :: INITIALIZE GAME SCREEN

	void InitializeGameButton(CSEButton butt, String buttimage, int buttsize)
	{
		butt.SetGraphic(CSETexture.Get(buttimage));
	    butt.GetImageSet().SetPatternHeight(buttsize);
	    butt.SetNormalID(0);
	    butt.SetMouseoverID(0);
	    butt.SetMousedownID(1);
	    butt.SetDisabledID(2);
	}
		
	/**
	 * reelSet must already exist. Labels and buttons built here are only attached to the screen
	 * later by InitializeGameMenu.
	 */
	void LoadGameScreen()
	{
		ButtonsImage = (CSEImage)SECore.CREATE_ORPHAN_GAME_WINDOW("ButtonsImage", (new CSEImage(CSETexture.Get("graphics/buttons-back.jpg"))));
		ButtonsImage.SetBounds(0, 510, 800, 90);
		
		betUpButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("betUpButton", new CSEButton());
		InitializeGameButton(betUpButton, "graphics/buttons-betup.png", 43);
		betDownButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("betDownButton", new CSEButton());
		InitializeGameButton(betDownButton, "graphics/buttons-betdown.png", 43);
		bankButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("bankButton", new CSEButton());
		bankButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				OptionsClick();
			}
		});
		BankMyWins = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("BankMyWins", new CSEButton());
		
		// These are the default handlers. The switch below replaces them for the listed bet
		// amounts.
		betUpButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				Bet100Click();
			}
		});
		betDownButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				Bet10Click();
			}
		});
		// The bet is truncated to int. Only exact steps 500, 400, 300, 200, 100, 20 and 5 replace
		// the handlers set above. Any other amount keeps the Bet100Click/Bet10Click pair.
		switch((int)BetAmount[CurrentPlayerID])
		{
			case 500:
	              betUpButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	                 {
	                     Bet2500Click();
	                 }
	              });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	             	public void Process()
	             	{
	             		Bet2000Click();
	             	}
	              });
	              break;
	            case 400:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet2500Click();
				  }
			      });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet1500Click();
	            	}
	              });
	            	break;
	            case 300:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet2000Click();
				  }
		          });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet1000Click();
	            	}
	              });
	              break;
	            case 200:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	    Bet1500Click();
				  }
		          });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet500Click();
	            	}
	              });
	            	break;
	            case 100:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet1000Click();
				  }
				  });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet200Click();
	            	}
	              });
	               break;
	            case 20:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet500Click();
				  }
				  });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet100Click();
	            	}
	              });
	             	break;
	            case 5:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
  	            	 public void Process()
    				  {
    					SlotsGame.this.Bet200Click();
    				  }
				  });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	  public void Process()
	            	  {
	            		  SlotsGame.this.Bet10Click();
	            	  }
	              });
	             	break;
	            default :
		              break;
	        }
		   // Bet up is enabled below 500 and bet down above 1, so the ends of the range grey out
		   // one button.
		   if(BetAmount[CurrentPlayerID]<500)
	      { 
	    	   betUpButton.SetActive();
	      } else { 
	    	   betUpButton.SetActive(false);
	      }
	   if(BetAmount[CurrentPlayerID]>1)
	   { 
		   betDownButton.SetActive();
	   } else
	   { 
		   betDownButton.SetActive(false);
	   }
        CountWins = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("CountWins", new CSEButton());
        CountWins.SetonClick(new SECore.CSEEvent()
        {
        	public void Process()
        	{
        		SlotsGame.this.InstaCountWins();
        	}
        });
		gambleButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("gambleButton", new CSEButton());
		gambleButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				GambleClick();
			}
		});
		InitializeGameButton(gambleButton, "graphics/buttons-gamble.png", 43);
		gambleButton.SetActive(false);
		
		rouletteButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("rouletteButton", new CSEButton());
		rouletteButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				RouletteClick();
			}
		});
		InitializeGameButton(rouletteButton, "graphics/buttons-roulette.png", 43);
		rouletteButton.SetActive(false);
		
		autoplayButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("autoplayButton", new CSEButton());
		autoplayButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				AutoplayClick();
			}
		});
		InitializeGameButton(autoplayButton, "graphics/buttons-autoplay.png", 43);
		
		spinButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("spinButton", new CSEButton());
		spinButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				SpinClick();
			}
		});
		InitializeGameButton(spinButton, "graphics/buttons-spin.png", 52);
		
		quitButton = (CSEButton)SECore.CREATE_ORPHAN_GAME_WINDOW("quitButton", new CSEButton());
		quitButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				ExitClick();
			}
		});
		InitializeGameButton(quitButton, "graphics/buttons-menu.png", 52);
		
		gambleButton.SetBounds(44, 516, 161, 86);
		rouletteButton.SetBounds(192, 516, 161, 86);
		autoplayButton.SetBounds(341, 516, 161, 86);
		betUpButton.SetBounds(562, 516, 87, 86);
		betDownButton.SetBounds(489, 516, 87, 86);
		spinButton.SetBounds(635, 508, 166, 103);
		quitButton.SetBounds(-6, 502, 63, 104);
		bankButton.SetBoundsRect(0, 0, 100, 100);
		
		BankMyWins.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		CountWins.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		
		// Done last so the reels are brought to front after the buttons are created.
		reelSet.Enable();
		reelSet.BringToFront();
	}

	void ShowTeepee()
	{
	  GoldenWolfAnimationEnd(0, 0);
	}
	void HideGameRules()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		RulesDialog.PopOut();
		
		
	}
	/**
	 * Builds the dialog only if it is not already attached, so repeated clicks do not stack
	 * copies.
	 */
	void HelpClick()
    {
      if(!SECore.IsChild(RulesDialog))
      {
         SESound.PlaySoundFX("sounds/buttonpress.ogg");
         RulesDialog = new CSESlicedDialog();
         RulesDialog.SetBecomeOpaque(true);
         CSEImage imgx = new CSEImage(CSETexture.Get("graphics/rules.jpg"));
         imgx.SetBounds(0, 0, 800, 600);
         // clicking this area of the rules image closes the dialog
         TRect ff = new TRect(307, 546, 488, 582);
         imgx.AddHotspot(ff, new SECore.CSEEvent()
        {
        	 public void Process()
        	 {
        		 SlotsGame.this.HideGameRules();
        	 }
        });
         SECore.AdoptChild(RulesDialog);
         RulesDialog.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
         RulesDialog.SetBounds(0, 0, 800, 600);
         RulesDialog.AdoptChild(imgx);
         RulesDialog.PopIn();
      }
    }

	/**
	 * Must run after LoadGameScreen and InitializeGameLabels, since it attaches the windows they
	 * create. The labels are attached after the buttons.
	 */
	void InitializeGameMenu()
	{
		SECore.AdoptChild(ButtonsImage);
	    SECore.AdoptChild(betUpButton);
	    SECore.AdoptChild(betDownButton);
	    SECore.AdoptChild(bankButton);
	    SECore.AdoptChild(BankMyWins);
	    SECore.AdoptChild(CountWins);
	    SECore.AdoptChild(gambleButton);
	    SECore.AdoptChild(rouletteButton);
	    SECore.AdoptChild(autoplayButton);
	    SECore.AdoptChild(spinButton);
	    SECore.AdoptChild(quitButton);
	    
	    SECore.AdoptChild(BetLabel);
	    SECore.AdoptChild(WinningsCounter);
	    SECore.AdoptChild(ScoreLabel);
	    SECore.AdoptChild(FreeGamesLabel);

		// A new timer is created on each call. Its ticks drive GameTimerTick.
		GameTimer = new CSETimer();
		GameTimer.SetOnTickEvent(new SECore.CSEEvent()
		{
			public void Process()
			{
			    SlotsGame.this.GameTimerTick();
			}
		});
		SECore.AdoptChild(GameTimer);
	}
// LISTENING :: OPTIONS SCREEN AND ITS BUTTONS

	void HideOptionsScreen()
    {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
      	SaveGameData(false, true);
      	OptionsScreen.PopOut();
      	OptionsScreen = null;
    }

	void WinCounterOnClick()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		winCounterOn[CurrentPlayerID] = WinCounterOn.GetChecked();
	}
	/**
	 * Runs only when the reel set is disabled or not spinning. Unchecking this box checks the
	 * 6-reel box and runs its handler, so exactly one reel mode always ends up selected. That path
	 * plays the click sound twice.
	 */
	void Play5ReelClick()
	{
		if(!reelSet.IsEnabled() || !reelSet.Running())
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			if(Play5Reel.GetChecked())
		     {
			   Set5Reels();
			   reelCount[CurrentPlayerID]=5;
			   Play6Reel.SetChecked(false);
		     } else {
			   Play6Reel.SetChecked(true);
			   Play6ReelClick();
		     }
		}
	}
	/**
	 * Mirrors Play5ReelClick. Unchecking here falls back to 5 reels through the same path.
	 */
	void Play6ReelClick()
	{
		if(!reelSet.IsEnabled() || !reelSet.Running())
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			if(Play6Reel.GetChecked())
		     {
			   Set6Reels();
			   reelCount[CurrentPlayerID]=6;
			   Play5Reel.SetChecked(false);
		     } else {
			   Play5Reel.SetChecked(true);
			   Play5ReelClick();
		     }
		}
	}

	/**
	 * Moves the whole score into the bank, then takes back ten times the current bet as the new
	 * score. Score plus BankBalance stays the same. For example, score 1500, bank -1000 and bet 20
	 * gives bank 500, score 200 and bank 300, and the sum stays 500. With a zero bet the score
	 * becomes 0.
	 */
	void BankMyWinsClick()
	{
	  BankBalance[CurrentPlayerID] += Score[CurrentPlayerID];
	  Score[CurrentPlayerID] = 10.0f * BetAmount[CurrentPlayerID];
	  BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
	  // The score label is refreshed only while the main menu timer is not attached.
	  if(!SECore.IsChild(MainMenuTimer))
	  {
	     ScoreLabel.SetCaption(Score[CurrentPlayerID]);
	  }
	  SESound.PlaySoundFX("sounds/buttonpress.ogg");
	  SESound.PlaySoundFX("sounds/cash.ogg");
	}

	/**
	 * Skips the count-up animation by jumping straight to the target value.
	 */
	void InstaCountWins()
	{
	   WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}

	void MusicVolumeOnClick()
	{
	  musicVolume[CurrentPlayerID] = MusicVolume.GetPosition();
      SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
	
      // Positions below 5 turn music off instead of playing it very quietly.
      if(musicVolume[CurrentPlayerID] < 5) 
	    { 
	      SESound.EnableMusic(false); 
	    } else {
	      SESound.EnableMusic(true);
	      // Menu music is requested only while the main menu timer is attached. Feature music is
	      // requested after it, so when both apply the feature track is started last.
	      if(SECore.IsChild(MainMenuTimer))
	      {
	         SESound.PlayMusic("music/menumusic.ogg");
	      }
	      if(FeatureActive)
	      {
	         SESound.PlayMusic("music/featuremusic.ogg");
	      }
	    }
	}

	void SoundVolumeOnClick()
	{
	  soundVolume[CurrentPlayerID] = SoundVolume.GetPosition();
	  SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
	
	  // Same threshold as music, where positions below 5 turn sound effects off.
	  if(soundVolume[CurrentPlayerID] < 5) 
	  { 
	    SESound.EnableSounds(false); 
	  } else {
	    SESound.EnableSounds(true);
	  }
	}

}
