package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Holds the game's controls and the options for up to 10 player slots; every per-player array is
 * indexed by CurrentPlayerID, which must stay within 0 to 9.
 */
public class SlotsGame
{
	// game controls
	CSEReelSet reelSet = null;
	CSEButton 
		betUpButton = null,
		betDownButton = null;
	CSEDialog 
		RouletteDialog = null,
		DoubleUpDialog = null,
		PaytableDialog = null;
	CSETimer MainMenuTimer = null;
	CSESlider
		MusicVolume = null,
		SoundVolume = null;
	CSECheckBox 
		LowPayout = null,
		MediumPayout = null,
		DreamPayout = null,
		WinCounterOn = null,
		Play5Reel = null,
		Play6Reel = null;
	
	// per player options
	int CurrentPlayerID = 0;
	boolean[] 
		fullScreen = FULL_TRUE(),
		ultraFastMode = FULL_FALSE(),
		playGeneralSounds = FULL_TRUE(),
		playWinMusic = FULL_TRUE(),
		playFeatureMusic = FULL_TRUE(),
		playVoiceovers = FULL_TRUE(),
		playScatterLand = FULL_TRUE(),
		winCounterOn = FULL_TRUE(),
		autoplayOffAfterFeature = FULL_TRUE();
	int[] 
		reelCount = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5},
		soundVolume = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75},
		musicVolume = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55},
		FeatureTimerInterval = {60, 60, 60, 60, 60, 60, 60, 60, 60, 60};
	String[] PlayerName = new String[10];
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	float[] BetAmount = FULL_ZERO();
	
	// feature state
	boolean 
		ActivateFeature = false,
		FeatureActive = false;
	int RemainingSpins = 0;
	CSEImage splash2 = null;
	
	void UpdatePayoutSettings(){
		// check that the bet is still valid
		BetAmount[CurrentPlayerID] = Math.min(BetAmount[CurrentPlayerID], ItemSize.MaxBet[ItemSize.PayLevel]);
		
		// return if the main menu timer is still on the screen (not yet destroyed)
		if(SECore.IsChild(MainMenuTimer)) return;
		
		// setup the bet buttons
		switch((int)BetAmount[CurrentPlayerID]){
		case 1:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet100Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet10Click();}});
		break;
		case 5:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet200Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet10Click();}});
		break;
		case 20:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet100Click();}});
		break;
		case 100:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1000Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet200Click();}});
		break;
		case 200:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet500Click();}});
		break;
		case 300:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2000Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1000Click();}});
		break;
		case 400:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1500Click();}});
		break;
		case 500:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2000Click();}});
		break;}
		
		// check that scatters and wildcards are setup properly
		if(FeatureActive) return; // wait until the feature is over
		reelSet.SetSymbolMaxShows(5, ItemSize.MaxScatters[ItemSize.PayLevel]);
		reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);
	}
	void LowPayoutOnClick(){
		// PayLevel must be set before UpdatePayoutSettings, which reads it for the bet cap and the
		// symbol caps.
		ItemSize.PayLevel = 0;
		LowPayout.SetChecked(true);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}
	void MediumPayoutOnClick(){
		ItemSize.PayLevel = 1;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(true);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}
	void DreamPayoutOnClick(){
		ItemSize.PayLevel = 2;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(true);
		UpdatePayoutSettings();
	}
	void SetOptionScreenValues(){
		// set the checkbox values
		WinCounterOn.SetChecked(winCounterOn[CurrentPlayerID]);
		// A reel count other than 5 or 6 leaves both boxes unchecked.
		Play5Reel.SetChecked(reelCount[CurrentPlayerID] == 5);
		Play6Reel.SetChecked(reelCount[CurrentPlayerID] == 6);
		
		// the reel count can't change during the feature
		if(FeatureActive){
			Play5Reel.Disable();
			Play6Reel.Disable();
		}
		else{
			Play5Reel.Enable();
			Play6Reel.Enable();
		}
		
		// setup the volume sliders
		MusicVolume.SetPosition(musicVolume[CurrentPlayerID]);
		SoundVolume.SetPosition(soundVolume[CurrentPlayerID]);
		
		// setup the payout flags
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		// A pay level outside 0 to 2 leaves all three boxes unchecked.
		switch(ItemSize.PayLevel){
		case 0: LowPayout.SetChecked(true); break;
		case 1: MediumPayout.SetChecked(true); break;
		case 2: DreamPayout.SetChecked(true); break;
		}
	}
	void LoadOptionsData(){
		// set the default player names
		for(int 
			i = 0;
			i < 10;
			++i) PlayerName[i] = "Player";
		
		// parse options
		TXmlNode root = new TXmlNode();
		// A missing or unparsable file, or no "xml" node, returns before sounds and music are
		// enabled.
		if(!root.ParseGameFile("t2options.xml")) return;
		TXmlNode options = root.GetChild("xml");
		TXmlNode child;
		if(options == null) return;
		options.ResetChildren();
		// only "player" nodes take a player slot
		int i = 0;
		// At most 10 player nodes are read and any further ones are ignored. A skipped non-player
		// node doesn't use up a slot.
		while(i < 10){
			child = options.GetNextChild();
			if(child == null) break;
			if(!"player".equals(child.GetName())) continue;
			PlayerName[i] = child.GetAttribute("name");
			// A non-numeric attribute makes Integer.valueOf throw NumberFormatException, which is
			// not caught here.
			reelCount[i] = Integer.valueOf(child.GetAttribute("reels"));
			soundVolume[i] = Integer.valueOf(child.GetAttribute("sound"));
			musicVolume[i] = Integer.valueOf(child.GetAttribute("music"));
			FeatureTimerInterval[i] = Integer.valueOf(child.GetAttribute("autoplayTimer"));
			
			fullScreen[i] = Integer.valueOf(child.GetAttribute("fullScreen")) == 1;
			ultraFastMode[i] = Integer.valueOf(child.GetAttribute("ultraFast")) == 1;
			playFeatureMusic[i] = Integer.valueOf(child.GetAttribute("featureMusic")) == 1;
			playVoiceovers[i] = Integer.valueOf(child.GetAttribute("voiceovers")) == 1;
			playScatterLand[i] = Integer.valueOf(child.GetAttribute("scatterLand")) == 1;
			winCounterOn[i] = Integer.valueOf(child.GetAttribute("winCounter")) == 1;
			autoplayOffAfterFeature[i] = Integer.valueOf(child.GetAttribute("autoplayAfterFeature")) == 1;
			
			// set the payout level
			ItemSize.PayLevel = Integer.valueOf(child.GetAttribute("payLevel"));
			++i;
		}
		
		// enable sounds and music
		SESound.EnableSounds(true);
		SESound.EnableMusic(true);
	}
	void SaveOptionsData(){
		// create the xml data structure
		TXmlNode options = new TXmlNode();
		TXmlNode child;
		// All 10 slots are always written, so a later load fills every slot.
		for(int 
			i = 0;
			i < 10;
			++i){
			child = options.CreateChild("player");
			child.SetAttribute("name", PlayerName[i]);
			child.SetAttribute("reels", String.valueOf(reelCount[i]));
			child.SetAttribute("sound", String.valueOf(soundVolume[i]));
			child.SetAttribute("music", String.valueOf(musicVolume[i]));
			child.SetAttribute("autoplayTimer", String.valueOf(FeatureTimerInterval[i]));
			
			child.SetAttribute("fullScreen", fullScreen[i] ? "1" : "0");
			child.SetAttribute("ultraFast", ultraFastMode[i] ? "1" : "0");
			child.SetAttribute("generalSounds", playGeneralSounds[i] ? "1" : "0");
			child.SetAttribute("winMusic", playWinMusic[i] ? "1" : "0");
			child.SetAttribute("featureMusic", playFeatureMusic[i] ? "1" : "0");
			child.SetAttribute("voiceovers", playVoiceovers[i] ? "1" : "0");
			child.SetAttribute("scatterLand", playScatterLand[i] ? "1" : "0");
			child.SetAttribute("winCounter", winCounterOn[i] ? "1" : "0");
			child.SetAttribute("autoplayAfterFeature", autoplayOffAfterFeature[i] ? "1" : "0");
			
			// save the payout level
			child.SetAttribute("payLevel", String.valueOf(ItemSize.PayLevel));
		}
		
		// save the file
		try{
			// Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file of this name.
			FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("t2options.xml", 0);
			PrintWriter f = new PrintWriter(stream);
			f.write(options.AsString());
			f.close();
			stream.close();
		} catch (Exception e) {}
	}
	void TriggerFeature(){
		// A trigger during an active feature ends it with GoldenWolfAnimationEnd instead of
		// starting another. Otherwise a 24-spin feature is only requested here; FeatureActive is
		// not set.
		if(FeatureActive) GoldenWolfAnimationEnd(0, 0);
		else{
			ActivateFeature = true;
			RemainingSpins = 24;
			LastFeatureSpins[CurrentPlayerID] = 0;
		}
	}
	void ExitGame(){
		AppDelegate.GetInstance().finish();
	}
	void RemoveWindow(TWindow window, Object arg){
		// the game's own dialogs, reels and the global timer are kept, any other window is destroyed
		if(SECore.IsChild(RouletteDialog) && RouletteDialog.Equals(window)){}
		else if(SECore.IsChild(DoubleUpDialog) && DoubleUpDialog.Equals(window)){}
		else if(SECore.IsChild(PaytableDialog) && PaytableDialog.Equals(window)){}
		else if(SECore.IsChild(reelSet) && reelSet.Equals(window)){}
		else if(SECore.GlobalTimer.Equals(window)){}
		else SECore.DestroyGameWindow(window);
	}
	
	void CloseSplash2(){
		splash2.SetOpaque(false);
		// This turns back on the timer that ShowSplash2 turned off.
		MainMenuTimer.Enable();
		// The field is cleared so the destroyed window isn't used again.
		SECore.DestroyGameWindow(splash2); splash2 = null;
	}
	void ShowSplash2(){
		splash2 = SECore.CREATE_GAME_WINDOW("splash2",
			new CSEImage(CSETexture.Get("---")), true);
		splash2.SetBounds(0, 0, 800, 600);
		splash2.AddHotspot(ItemSize.splash2Rect, new SECore.CSEEvent(){
			@Override public void Process() {CloseSplash2();}});
		splash2.SetOpaque(true);
		// The menu timer stays off until the hotspot click runs CloseSplash2.
		MainMenuTimer.Disable();
	}
}
