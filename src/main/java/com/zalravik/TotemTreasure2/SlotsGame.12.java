package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEZoomDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TXmlNode;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class SlotsGame
{
	CSEFont VerdanaMed;
	CSETexture particleGraphic;
	CSETexture sparksGraphic;
	CSEReelSet reelSet = null;
	CSEImage HighScoresBack = null;	
	CSEFireworks scoreRevealer = null;
	CSEEmitter revealerEmitter = null;
	CSELabel [] ScoreLabels = new CSELabel[10];	
	CSESlicedDialog HighScores = null;
	CSEDialog RouletteDialog = null;
	CSEDialog DoubleUpDialog = null;
	CSESlicedDialog CreditsScreen = null;
	CSEDialog StatsScreen = null;
	
	CSEDialog ShortcutsScreen = null;
	
	CSECounter WinningsCounter = null;
	CSEDialog PauseDialog = null;
	CSEDouble DoubleUp = null;
	CSERealRoulette Roulette = null;
	
	CSELabel MultiplierLabel = null;
	CSETimer GameTimer = null;
	CSEZoomDialog TeepeeDialog = null;
	CSEImage WalkingIndian = null;
	CSESlicedDialog FirstReelSlices = null;
	CSESlicedDialog SecondReelSlices = null;	
		
	CSEAnimation [] totemBonuses = new CSEAnimation[6];	
		
	int CurrentPlayerID = 0;
	float []Score = {1000.0f,1000.0f,1000.0f,1000.0f,1000.0f,1000.0f,1000.0f,1000.0f,1000.0f,1000.0f};
	float []BankBalance = {-1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f}; 
	
	float [] LargestFeatureWin = FULL_ZERO();
	float [] BetAmount = FULL_ZERO();
	
	int RemainingSpins = 0;
	
	
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);
	float WinMultiplier = 1.0f;
	/**
	 * 10 is one past the last table index, so no label is highlighted and no slot is owned until
	 * UpdateHighScores places a win.
	 */
	int Rank = 10;
	float [] PlayerHighScores = new float[10];
	int ValidScores = 0;
	
	float WampumJackpot = 10000.0f;
	
	boolean ReelsWild = false;
	int CurrentReelMode = 0;
	int secondReelSlice = 0;
	
	
	void ShowHighScoreElement (CSEEmitter emitter)
	{
		// The emitter's trajectory step picks which of the ten labels to reveal. Step 9 is the
		// last label, and after it the emitter stops moving and fires once.
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetAlpha(1.0f);
		if (revealerEmitter.GetCurrentTrajectoryStep() == 9)
		{
			revealerEmitter.SetSingleShot();
			revealerEmitter.SetTrajectoryType(CSEEmitter.TrajectoryType.Trajectory_Straight);
			TVec2 noDirection = new TVec2(0,0);
			revealerEmitter.SetDirection(noDirection);
		}
	}
	void HighScoreSliceLand (int sliceID)
	{
		// The labels are built only when slice 4 lands. Slots beyond ValidScores show zero.
		if (sliceID == 4)
		{			
			for (int i = 0; i < 10; i++)
			{
				ScoreLabels[i] = new CSELabel("");
				ScoreLabels[i].SetBounds(150, i * 35 + 130, 800, 50);
				ScoreLabels[i].SetAlignment(CSEFont.Text_AlignLeft);
				ScoreLabels[i].SetFont(VerdanaMed, 30);
				if (i >= ValidScores)
					PlayerHighScores[i] = 0.0f;				
				ScoreLabels[i].SetCaption("HIGHSCORE "+ (i+1) + "......." + SECore.FormatString(PlayerHighScores[i], 2));
				if ((i == Rank))
					ScoreLabels[i].SetColor(0.0f, 1.0f, 0.0f, 0.0f);
				else
					ScoreLabels[i].SetColor(0.0f, 1.0f, 1.0f, 1.0f);
				HighScores.AdoptChild(ScoreLabels[i]);
			}		
			scoreRevealer = new CSEFireworks();
			HighScores.AdoptChild(scoreRevealer);
			
			TVec2 fireOrigin = new TVec2(370.0f, 120.0f);
			TVec2 fireLeft = new TVec2(-300.0f, 0.0f);
			TVec2 fireRight = new TVec2(360.0f, 0.0f);
			TVec2 fireTop = new TVec2(0,0);
			TVec2 fireBottom = new TVec2(0,360);
			revealerEmitter = scoreRevealer.GenerateFire(fireOrigin, fireLeft, fireRight, 50, sparksGraphic, fireTop, fireBottom, 10);
			// A very long lifetime keeps the emitter alive until all ten labels are revealed.
			revealerEmitter.SetLifetime(1000000.0f);
			revealerEmitter.SetParticleLifetime(250.0f);
			revealerEmitter.SetMaxParticles(400);
			revealerEmitter.SetBurstCount(20);
			revealerEmitter.SetPathSpeed(0.20f);
			revealerEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent(){public void Process(CSEEmitter emitter){ShowHighScoreElement(emitter);}});
		}
	}
	void ShowHighScores()
	{		
		// Built once per showing; HideHighScores sets HighScores to null so the next call rebuilds
		// it.
		if (!SECore.IsChild(HighScores))
		{
			HighScores = new CSESlicedDialog();
			HighScores.SetBounds(0,0,800,600);
			HighScores.SetBecomeOpaque(true);
			HighScoresBack = SECore.CREATE_ORPHAN_GAME_WINDOW("HighScoresBack", new CSEImage(CSETexture.Get("graphics/highscores_background.jpg")));
			HighScoresBack.SetBounds(0,0,800,600);
			TRect hotspot = new TRect (307,546,488,582);
			HighScoresBack.AddHotspot(hotspot, new SECore.CSEEvent(){public void Process(){HideHighScores();}});
						
			SECore.AdoptChild(HighScores);
			HighScores.AdoptChild(HighScoresBack);			
			HighScores.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
			HighScores.PopIn();
			HighScores.SetOnSliceLand(new SECore.CSEReelEvent(){public void Process(int reelID){HighScoreSliceLand(reelID);}});

		}
	}
	
	void HideHighScores()
	{
		if (SECore.IsChild(HighScores))
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			HighScores.PopOut();
			HighScores = null;
			SECore.ResetActivityTimer();
		}
	}
	void TogglePause()
	{
		SECore.Pause();	
		if (PauseDialog.IsEnabled())
		{
			PauseDialog.SetModal(false);
			PauseDialog.Disable();
		}
		else 
		{
			PauseDialog.SetModal(true);
			PauseDialog.Enable();
			PauseDialog.BringToFront();
			SECore.ForceDraw();
		}	
	}
	
	void LoadHighScore()
    {
		int playerID = 0;
		ValidScores= 0;
		// These defaults remain for any player slot the file does not supply, including when the
		// file is missing.
		for (int i = 0; i< 10; i++)
		{
			Score[i] = 2000;
			BankBalance[i] = -5000;
		}
		TXmlNode root= new TXmlNode();
		if (root.ParseGameFile("t2scores.xml"))
			{
			TXmlNode highscores = root.GetChild("xml");
			if (highscores != null)
				{
				highscores.ResetChildren();
				// Reads until both lists hold 10 entries or the children run out. Extra entries of
				// a kind that is already full are skipped.
				while ((playerID < 10) || (ValidScores < 10))
					{
					TXmlNode child;
					if ((child = highscores.GetNextChild()) != null)
					{
						String childName = child.GetName();
						if (("playerScore".equals(childName)) || ("highScore".equals(childName)))
						{
							child.SetAttribute("checksum","");
							if (("playerScore".equals(childName)) && (playerID < 10))
							{
								// Float.valueOf throws NumberFormatException on non-numeric text,
								// and nothing here catches it.
								Score[playerID] = Float.valueOf(child.GetAttribute("score"));
								BankBalance[playerID] = Float.valueOf(child.GetAttribute("bank"));
								// A negative score is clamped to zero; the bank balance is kept as
								// read.
								if (Score[playerID] < 0) Score[playerID] = 0.0f;
								playerID++;
							}
							else if (("highScore".equals(childName)) && (ValidScores < 10))
							{
								PlayerHighScores[ValidScores] = Float.valueOf(child.GetAttribute("value"));
								ValidScores++;
							}
						}
					}
					else break;
				}
			}
		}
	}
	void SaveHighScores()
	{	
		TXmlNode highscores = new TXmlNode();
		// All ten player records are always written, but only ValidScores high scores, so the
		// loader reads back the same count.
		for (int i = 0; i< 10; i++)
		{
			TXmlNode child = highscores.CreateChild("playerScore");
			
			child.SetAttribute("score", String.valueOf(Score[i]));	
			child.SetAttribute("bank", String.valueOf(BankBalance[i]));						
		}	
		for (int i = 0; i< ValidScores; i++)
		{
			TXmlNode child = highscores.CreateChild("highScore");
			child.SetAttribute("value", String.valueOf(PlayerHighScores[i]));	
		}
		// Any failure to open or write the file is dropped by the empty catch, and the in-memory
		// tables are left unchanged.
		try
		{
			// Mode 0 is Context.MODE_PRIVATE, which replaces the whole file.
			FileOutputStream fos = AppView.GetInstance().getContext().openFileOutput("t2scores.xml",0);
			PrintWriter f = new PrintWriter(fos);
			String output = highscores.AsString();
			f.write(output);
			f.close();		
			fos.close();
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Inserts Winnings into the descending table. Rank is the slot already held by this play, so a
	 * later, bigger win overwrites that slot instead of adding another row. Example: an empty
	 * table and a 400 win fill slot 0 and set Rank to 0. A later 600 win then updates slot 0 in
	 * place.
	 */
	void UpdateHighScores()
	{
		if (Winnings.value > 0)
		{
			for (int i = 0; i < 10; i++)
				if (Winnings.value > PlayerHighScores [i])					
					if (i != Rank)
					{
						// Shifts the lower entries down by one. Starting at min(9, ValidScores)
						// keeps the copy inside the ten slots, and the old last entry is dropped
						// when the table is full.
						for (int j = Math.min(9, ValidScores); j > i; j--)
							PlayerHighScores[j] = PlayerHighScores[j - 1];
						PlayerHighScores[i] = Winnings.value;							
						if (i < Rank)
							Rank = i;
						ValidScores = Math.max(i + 1, ValidScores);
						break;
					}
					else 
					{					
						PlayerHighScores[Rank] = Winnings.value; 						
						break;
					} 
					
			SaveGameData(true, false);
		}
	}
	void Set2DMode()
	{
		// 1 marks 2D mode; OnTotemAnimationEnd uses the sliced wild-reel overlays only in this
		// mode.
		CurrentReelMode = 1;
		reelSet.SetMaxBend(0.0f);
		reelSet.SetMinSize(1.0f);
		reelSet.SetBorderSize();
		reelSet.SetBoundsRect(ItemSize.ReelsetRect.x1, ItemSize.ReelsetRect.y1, ItemSize.ReelsetRect.x2, ItemSize.ReelsetRect.y2);
		reelSet.SetReelMask(null);
		reelSet.SetSymbolDetail(1);
		if (SECore.IsChild(MultiplierLabel))
			MultiplierLabel.SetBounds(543, ItemSize.ReelsetRect.y1 - 30,200, 50);	
				
		if (WalkingIndian != null)
		{
			CSEShape WalkShape = new CSEShape();
			WalkShape.LoadFromFile("resources/indianwalksquare.path");
			WalkingIndian.SetTrajectory(WalkShape);	
			WalkingIndian.Flip();
		}
	}
	
	void UnloadGambles()
	{
		// DisableRoulette and DisableDoubleUp moved these dialogs into a tile dialog, so they are
		// re-adopted here before that wrapper goes away. The handlers are cleared so the dialogs
		// do not call back into this method.
		SECore.AdoptChild(RouletteDialog);
		SECore.AdoptChild(DoubleUpDialog);		
		
		DoubleUpDialog.SetOnTransitionEnd(null);
		RouletteDialog.SetOnTransitionEnd(null);		

		DoubleUpDialog.Disable();
		RouletteDialog.Disable();
		Roulette.Disable();
		DoubleUp.Disable();		
		GameTimer.Enable();
	}	
	
	void DisableRoulette()
	{
		CSETileDialog tileDialog = new CSETileDialog();
		SECore.AdoptChild(tileDialog);
		RouletteDialog.SetModal(false);
		RouletteDialog.SetOpaque(false);
		tileDialog.SetNumberOfTiles(20, 15);
		tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8)));
		tileDialog.AdoptChild(RouletteDialog);
		tileDialog.SetOnTransitionEnd(new SECore.CSEEvent(){public void Process(){UnloadGambles();}});

		tileDialog.PopOut();
		// Sets the counter straight to the final value rather than counting up to it.
		WinningsCounter.SetCurrentValue(Winnings.value);		
	}
	
	void DisableDoubleUp()
	{
		CSETileDialog tileDialog = new CSETileDialog();
		
		tileDialog.SetBounds(0,0,800,600);
		SECore.AdoptChild(tileDialog);
		DoubleUpDialog.SetModal(false);
		DoubleUpDialog.SetOpaque(false);
		tileDialog.SetNumberOfTiles(20, 15);
		tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8)));
		tileDialog.AdoptChild(DoubleUpDialog);
		tileDialog.SetOnTransitionEnd(new SECore.CSEEvent(){public void Process(){UnloadGambles();}});	
		tileDialog.PopOut();	
	}
		
	void GenerateSandstorm()
	{
		CSEFireworks sandstormEffect = new CSEFireworks();
		SECore.AdoptChild(sandstormEffect);
		TVec2 stormOrigin = new TVec2(-200,300);
		sandstormEffect.GenerateSandStorm(stormOrigin, CSETexture.Get("graphics/sandstorm.png")).SetLifetime(10000.0f);
	}
	
	void GenerateSnow()
	{		
		CSEFireworks snow = new CSEFireworks();
		SECore.AdoptChild(snow);
		TVec2 snowOrigin = new TVec2(400,0);
		TVec2 snowLeft = new TVec2(-400,0);
		TVec2 snowRight = new TVec2(400,0);
		snow.GenerateSnow(snowOrigin, snowLeft, snowRight, 15, particleGraphic).SetLifetime(10000);
	}
	
	void GenerateFireworks()
	{
		Explode(15);
	}
	void GenerateFireworksInTheBack()
	{		
		ExplodeInBack(20);
	}
	
	void OnSecondReelSliceLand( int sliceID)
	{
		// Slice 5 is the last of the six slices. This handler is registered on FirstReelSlices. It
		// writes symbol 14 to row 0 of the first and last reels, then releases both overlays.
		if (sliceID == 5)
		{
			FirstReelSlices.Disable();
			SecondReelSlices.Disable();
			ReelsWild = true;
			reelSet.SetReelItem(0, 0, 14);
			reelSet.SetReelItem(reelSet.GetReelCount() - 1, 0, 14);
			reelSet.HighlightSymbol(0, 0);
			reelSet.HighlightSymbol (reelSet.GetReelCount() - 1, 0);
			FirstReelSlices = null;
			SecondReelSlices = null;		
			// The timer paused in TriggerWildReels resumes only if the teepee dialog is not
			// showing.
			if (!SECore.IsChild(TeepeeDialog)) 
				GameTimer.Enable();			
		}	
	}
	void EdgeReelsFirstDraw()
	{
		SESound.PlaySoundFX("sounds/windchime.ogg");
	}
	
	void TriggerWildReels()
	{		
		// Paused until OnSecondReelSliceLand re-enables it.
		GameTimer.Disable(); //HOLD ON THE CALCULATING FEATURE FOR A SEC
		
		CSEImage FirstReelWildcard = new  CSEImage(CSETexture.Get("graphics/featurewildcard.jpg"), 56, 170);
		CSEImage LastReelWildcard = new CSEImage(CSETexture.Get("graphics/featurewildcard.jpg"), 56, 170);
		FirstReelWildcard.SetAnimation(false);
		LastReelWildcard.SetAnimation(false);
		// One reel's width minus 10. Example: a 500-wide reel set with 5 reels gives 90, and each
		// overlay sits 5 px in from its edge.
		float width = (ItemSize.ReelsetRect.x2 - ItemSize.ReelsetRect.x1) / (float)reelSet.GetReelCount() - 10.0f;
	
		FirstReelWildcard.SetBounds(0,0,(int)(width+1),ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		LastReelWildcard.SetBounds(0,0,(int)(width+1),ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		FirstReelSlices = SECore.CREATE_GAME_WINDOW("FirstReelSlices", new CSESlicedDialog(), true);
		SecondReelSlices = SECore.CREATE_GAME_WINDOW("SecondReelSlices", new CSESlicedDialog(), true);
		FirstReelSlices.AdoptChild(FirstReelWildcard);
		SecondReelSlices.AdoptChild(LastReelWildcard);
		
		FirstReelSlices.SetBounds((int)(ItemSize.ReelsetRect.x1 + 5.0f), ItemSize.ReelsetRect.y1, (int)(width+1), ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		SecondReelSlices.SetBounds((int)(ItemSize.ReelsetRect.x2 - width - 5.0f), ItemSize.ReelsetRect.y1,(int)(width+1) ,ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		
		FirstReelSlices.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_LeftToRightFromTop);
		SecondReelSlices.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_RightToLeftFromTop);
		FirstReelSlices.SetPopupSpeed(15);
		SecondReelSlices.SetPopupSpeed(15);
		FirstReelSlices.SetBounceOffset(25);
		SecondReelSlices.SetBounceOffset(25);
		FirstReelSlices.SetOnSliceBouncedBack(new SECore.CSEReelEvent(){ public void Process(int reelID) {OnSecondReelSliceLand(reelID);}});		
		SecondReelSlices.SetOnFirstDraw(new  SECore.CSEEvent() {public void Process() {EdgeReelsFirstDraw();}});		
		secondReelSlice = 0;
		FirstReelSlices.SetNumberOfSlices(6);
		SecondReelSlices.SetNumberOfSlices(6);
		FirstReelSlices.PopIn(0.15f, false, true);
		SecondReelSlices.PopIn(0.15f, false, true);
		// Each call raises its screen above the overlays; later calls end on top, so
		// ShortcutsScreen is topmost.
		if (SECore.IsChild(TeepeeDialog)) TeepeeDialog.BringToFront();
		if (SECore.IsChild(StatsScreen)) StatsScreen.BringToFront();
		if (SECore.IsChild(HighScores)) HighScores.BringToFront();
		if (SECore.IsChild(CreditsScreen)) CreditsScreen.BringToFront();
		if (SECore.IsChild(ShortcutsScreen)) ShortcutsScreen.BringToFront();
	}
	
	void OnTotemAnimationEnd (int reelID, int symbolID)
	{
		int totemBonus = (int)SECore.RANDOM(6.0f); //Rolls one of the six totem bonuses
		
		// Two bonuses can fall back to one free spin (0). The jackpot doubling is tested against a
		// roll scaled by the jackpot size. The five spins are tested against RemainingSpins/5,
		// which is integer division, so fewer than 5 spins left gives a zero argument.
		if (totemBonus == 3)
			if ((int)SECore.RANDOM(WampumJackpot / 5000) > 0) totemBonus = 0;
		if (totemBonus == 1)
			if ((int)SECore.RANDOM(RemainingSpins / 5) > 0) totemBonus = 0;
		// This runs after the check on 3, so a 5 turned into 3 is never reduced to a free spin.
		if (totemBonus == 5)
			if (RemainingSpins == 0) totemBonus = 3;
		
		// The image uses the bonus after substitution, so the symbol shown matches the award.
		reelSet.SetReelItemImage(reelID, symbolID, totemBonuses[ totemBonus ], 1.0f);
			
		reelSet.SetReelItemAnimation(reelID, symbolID, true, false);
		reelSet.SetAnimationLoop(reelID, symbolID, false);
		reelSet.SetReelItemAnimationFrame(reelID, symbolID,0.1f);
		
		switch (totemBonus)
		{
			case 0 : 
			RemainingSpins++;
			SESound.PlaySoundFX("sounds/bell.ogg");
			break;
			case 1 : 
				RemainingSpins += 5;
			SESound.PlaySoundFX("sounds/bell.ogg");
			break;
			case 2 : 
				// Example: a bet of 20 on 10 paylines pays 50 * 20 / 10 = 100, and the jackpot
				// then grows by JackpotFactor times that, up to MaxJackpot.
				float winAmount = 50.0f * BetAmount[CurrentPlayerID] / reelSet.GetPaylineCount();
				Winnings.value += winAmount;			
				WampumJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel] * winAmount;
				WampumJackpot = Math.min(WampumJackpot, ItemSize.MaxJackpot);
				WinningsCounter.SetTargetValue(Winnings.value);
			break;
			case 3 :
				WampumJackpot *= 2.0f;
				WampumJackpot = Math.min(WampumJackpot, ItemSize.MaxJackpot);
			break;
			case 4 :
			// The multiplier is capped at 7.
			WinMultiplier = Math.min(7, WinMultiplier + 1.0f);
			break;
			case 5 : 
				if (CurrentReelMode == 1)
				{
					if (!SECore.IsChild(FirstReelSlices))
						TriggerWildReels();
					else
						return;
				}
				else 
					ReelsWild = true;
			break;			
		}		
		LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
	}
	
	boolean FeatureTotemCallback(int apparitions, SECore.FloatPtr winnings)
	{
		// The totem feature triggers on any appearance; winnings is not used.
		return (apparitions) > 0;
	}
	
	
	boolean GoldenWolfFeatureCallback(int apparitions, SECore.FloatPtr winnings)
	{
		// Needs three or more appearances; winnings is not used.
		return (apparitions) >= 3;
	}
}
