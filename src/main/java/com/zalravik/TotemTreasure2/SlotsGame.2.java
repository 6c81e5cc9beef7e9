package com.zalravik.TotemTreasure2;

import android.content.Context;
import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRenderer;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

public class SlotsGame {

	
	CSEFont ArialBig, ArialMed, ArialSmall;
	CSEFont VerdanaBig, VerdanaMed, VerdanaSmall;
	CSEFont OptionsFont;
	CSEReelSet reelSet = null;
	CSESlicedDialog SlicedDialog = null;
	CSEImage GameLogo = null, Complete25 = null, Complete50 = null;
	CSEImage Complete75 = null, Complete100 = null;
	CSEDouble DoubleUp = null;
	CSERealRoulette Roulette = null;
	CSETexture sparksGraphic = null;
	String MenuClickSound;
	
	
	CSETexture particleGraphic, starGraphic, brightStar;
	CSETexture IndianWalkStart, IndianWalkMove, IndianWalkStop;
	
	// animations for totem bonuses
	CSEAnimation[] totemBonuses = new CSEAnimation[6];
	
	// available players
	int CurrentPlayerID = 0;
	/**
	 * Per-player arrays hold ten slots indexed by CurrentPlayerID; each player starts with 1000.
	 */
	float[] Score = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
	boolean firstRun = false;
	
	// game options
	int[] reelCount = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
	int[] soundVolume = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
	int[] musicVolume = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55};
	
	// game statistics
	long[] SessionStartTime = FULL_ZERO_LONG(), SessionRunningTime = FULL_ZERO_LONG();
	long[] GamesPlayed = FULL_ZERO_LONG(), FeaturesPlayed = FULL_ZERO_LONG(), AverageFeatureSpins = FULL_ZERO_LONG(), LastFeatureSpins = FULL_ZERO_LONG();
	float[] HistoricalWin = FULL_ZERO();
	SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR(), DoubleupsLost = FULL_ZERO_LONGPTR();
	float[] LargestWin = FULL_ZERO(), LargestFeatureWin = FULL_ZERO(), BetAmount = FULL_ZERO();
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	int validPaylines[] = null;
	
	// misc
	int loadingStep = 0;
	String[] WinMusic = new String[4];
	String[] GoldenHeadSounds = new String[4];
	float WampumJackpot = 10000.0f;
	boolean StartupSlices = true;
	CSEImage splash1 = null;
	
	void InitializeReelSet() {
		// Any earlier reel set is destroyed first, so calling this again replaces the reel set
		// rather than adding a second one.
		SECore.DestroyGameWindow(reelSet);
		reelSet = SECore.CREATE_GAME_WINDOW("reelSet", new CSEReelSet(), true);

		CSETexture reelItems = CSETexture.Get("graphics/reelitems.png");
		// Symbol IDs follow the order of these AddSymbol calls, from 0 to 12. SetSymbolBounds and
		// SetSymbolMaxShows refer to symbols by these positions, so reordering breaks the mapping.
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol1Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol2Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol3Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol4Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 4, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol5Callback(count, winnings); } });
		// Scatter (ID 5) and wildcard (ID 8) use their own textures with a 69x70 size, so they get
		// no SetSymbolBounds call below.
		reelSet.AddSymbol(CSETexture.Get("graphics/scatter.jpg"), 69, 70, ItemSize.MaxScatters[ItemSize.PayLevel], new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol6Callback(count, winnings); } }, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol6FeatureCallback(count, winnings); } }, true, false, 1, null, 0.125f);

		reelSet.AddSymbol(reelItems, 0, 0, 4, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol7Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 4, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol8Callback(count, winnings); } });
		reelSet.AddSymbol(CSETexture.Get("graphics/wildcard.jpg"), 64, 65, ItemSize.MaxWildcards[ItemSize.PayLevel], new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol9Callback(count, winnings); } }, null, false, true, 1, null, 0.125f); 
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol10Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol11Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol12Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol13Callback(count, winnings); } });
		
		// each box is 69x70
		reelSet.SetSymbolBounds(0, 138, 70 * 1, 69, 70);
		reelSet.SetSymbolBounds(1, 0, 0, 69, 70);

		reelSet.SetSymbolBounds(2, 69, 70, 69, 70);
		reelSet.SetSymbolBounds(3, 69 * 2, 70 * 2, 69, 70);
		reelSet.SetSymbolBounds(4, 69 * 3, 0, 69, 70);
		
		reelSet.SetSymbolBounds(6, 69 * 2, 0, 69, 70);
		reelSet.SetSymbolBounds(7, 69 * 1, 0, 69, 70);
		
		reelSet.SetSymbolBounds(9, 0, 70 * 1, 69, 70);
		reelSet.SetSymbolBounds(10, 0, 70 * 2, 69, 70);
		reelSet.SetSymbolBounds(11, 69 * 3, 70 * 1, 69, 70);
		reelSet.SetSymbolBounds(12, 69 * 1, 70 * 2, 69, 70);

		reelSet.SetReelMask(CSETexture.Get("graphics/reelmask.png"));
		reelSet.SetReelSeparatorSize(5);

		reelSet.SetFlasher(reelItems, 207, 140, 69, 70);
		
		reelSet.SetBouncebackSpeed(3);
        
        reelSet.SetPaylineUpdater(new SECore.CSEEvent() { public void Process() { PaylineUpdater(); } });

        // Reel counts below 7 are used as given with 3 visible rows. Any larger setting becomes 6
        // reels with 4 rows.
        if (reelCount[CurrentPlayerID] < 7) {
        	reelSet.SetReelCount(reelCount[CurrentPlayerID]);
        	reelSet.SetVisibleSymbols(3);
        } else {
        	reelSet.SetReelCount(6);
        	reelSet.SetVisibleSymbols(4);
        }
        reelSet.SetReelHeight(42);
        reelSet.SetMaxBend(0.0f);
       
        reelSet.SetSymbolDetail(1);
        reelSet.SetOnSpinEnd(new SECore.CSEEvent() { public void Process() { PaylineCheck(); } });
        reelSet.SetOnReelSpinEnd(new SECore.CSEReelEvent() { public void Process(int reelID) { OnReelSpinEnd(reelID); } });
        reelSet.SetOnReelLand(new SECore.CSEReelEvent() { public void Process(int reelID) { OnReelLand(reelID); } });
        reelSet.SetMinSize(1.0f);

        reelSet.BringToFront();
        reelSet.RandomizeReels();
        
        int index;
        for (index = 0; index < 6; index++) totemBonuses[index] = new CSEAnimation();
        CSETexture bonuses = CSETexture.Get("graphics/bonuses.jpg");

        totemBonuses[0].SetImage(bonuses);
        totemBonuses[1].SetImage(bonuses);
        totemBonuses[2].SetImage(bonuses);
        totemBonuses[3].SetImage(bonuses);
        totemBonuses[4].SetImage(bonuses);
        totemBonuses[5].SetImage(bonuses);

        // each box is 69x70
        totemBonuses[0].SetUsedArea(0,0,345,70);
        // Bonuses 0 to 4 are rows of five 69-wide frames (5 * 69 = 345). Bonus 5 is a single
        // column of five 70-high frames (5 * 70 = 350).
        totemBonuses[1].SetUsedArea(0,70,345,70);
        totemBonuses[2].SetUsedArea(0,140,345,70);
        totemBonuses[3].SetUsedArea(0,210,345,70);
        totemBonuses[4].SetUsedArea(0,280,345,70);
        totemBonuses[5].SetUsedArea(345,0,69,350);
        for (index = 0; index < 6; index++) {
            totemBonuses[index].SetPatternWidth(69);
            totemBonuses[index].SetPatternHeight(70);
        }

        Set2DMode();
        
        // Symbol 8 is the wildcard; this applies the same pay-level limit given to it in
        // AddSymbol.
        reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);
	}
	
	void LoadingProc() {
        SECoreRendering.SetScreenDesignSize(800, 600);
		InitializeGraphics();
	}
	
	/**
	 * The write order below is the file layout, one entry per player slot for each array. Whatever
	 * reads this file must read the same types in the same order.
	 */
	void SaveGameData(boolean scores, boolean options) {
		try {
	        FileOutputStream fileStream = AppView.GetInstance().getContext().openFileOutput("t2gamedata_01.dat", Context.MODE_PRIVATE);
			DataOutputStream stream = new DataOutputStream(fileStream);
			
			DoubleUp.SaveResultsToFile(stream);
			Roulette.SaveResultsToFile(stream);
			
			int index;
			for (index = 0; index < GamesPlayed.length; index++) stream.writeLong(GamesPlayed[index]);
			for (index = 0; index < FeaturesPlayed.length; index++) stream.writeLong(FeaturesPlayed[index]);
			for (index = 0; index < AverageFeatureSpins.length; index++) stream.writeLong(AverageFeatureSpins[index]);
			for (index = 0; index < LastFeatureSpins.length; index++) stream.writeLong(LastFeatureSpins[index]);
			for (index = 0; index < HistoricalWin.length; index++) stream.writeFloat(HistoricalWin[index]);
			for (index = 0; index < DoubleupsWon.length; index++) stream.writeLong(DoubleupsWon[index].value);
			for (index = 0; index < DoubleupsLost.length; index++) stream.writeLong(DoubleupsLost[index].value);
			for (index = 0; index < LargestWin.length; index++) stream.writeFloat(LargestWin[index]);
			for (index = 0; index < LargestFeatureWin.length; index++) stream.writeFloat(LargestFeatureWin[index]);
			for (index = 0; index < BetAmount.length; index++) stream.writeFloat(BetAmount[index]);
			stream.writeFloat(WampumJackpot);
			
			stream.close();
			fileStream.close();
		} catch (Exception ex) {
			// A failed write is only logged; the high scores and options below are still saved.
			AppDelegate.LogError("SaveGameData failed");
		}
		if (scores) SaveHighScores();
		if (options) SaveOptionsData();
	}
	
	void UnloadingProc() {
		// Session winnings are folded into the player's score before saving, so they persist
		// across restarts.
		Score[CurrentPlayerID] += Winnings.value;
		SaveGameData(true, true);
        // Paylines are dropped before FreeResources releases the rest of the game objects.
        validPaylines = null;
        FreeResources();
	}

	void OnLoadingProgress() {
		// Stages start at steps 0, 10, 20 and 30; each adopts the next image fully transparent, so
		// the step counter must keep rising through every stage for all four images to appear.
		switch (loadingStep) {
		case 0:
			SECore.AdoptChild(Complete25);
			Complete25.SetColor(1, 1, 1, 0);
			break;
		case 10:
			SECore.AdoptChild(Complete50);
			Complete50.SetColor(1,1,1,0);
			break;
		case 20:
			SECore.AdoptChild(Complete75);
			Complete75.SetColor(1,1,1,0);
			break;
		case 30:
			SECore.AdoptChild(Complete100);
			Complete100.SetColor(1,1,1,0);
			break;
		}
		// Checked newest first, so only the most recently adopted image fades in. Example: at step
		// 25 Complete75 gets (25 - 20 + 1) / 10 = 0.6.
		if (SECore.IsChild(Complete100)) {
			Complete100.SetColor((float)(loadingStep - 30 + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		} else if (SECore.IsChild(Complete75)) {
			Complete75.SetColor((float)(loadingStep - 20 + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		} else if (SECore.IsChild(Complete50)) {
			Complete50.SetColor((float)(loadingStep - 10 + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		} else if (SECore.IsChild(Complete25)) {
			Complete25.SetColor((float)(loadingStep + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		}
	}
	
	void HideTheStartSlices() {
		InitializeMainMenu();
		SlicedDialog.PopOut();
		StartupSlices = true;
	}
	
	void CloseSplash1() {
		firstRun = false;
		SECore.DestroyGameWindow(splash1);
		// Cleared so no later code uses the destroyed window.
		splash1 = null;
		InitializeMainMenu();
	}
	
	void InitializeSplash1() {
		splash1 = SECore.CREATE_GAME_WINDOW("splash1", new CSEImage(CSETexture.Get("---")), true);
		splash1.SetBounds(0, 0, 800, 600);
		splash1.AddHotspot(ItemSize.splash1Rect, new SECore.CSEEvent() { public void Process() { CloseSplash1(); } });
	}
	
	void SaveAllData() {
		SaveGameData(true, true);
	}
	
	void InitializeGraphics() {
		GameLogo = SECore.CREATE_GAME_WINDOW("GameLogo", new CSEImage(), true);
		GameLogo.SetGraphic(CSETexture.Get("graphics/logo.jpg"));
		GameLogo.SetBounds(0, 0, 800, 600);
		
		// The logo is drawn and presented straight away, so it shows while the slower loading
		// below runs.
		TRenderer.GetInstance().BeginDraw(false);
		TRenderer.GetInstance().Begin2d();
			GameLogo.Draw();
			SECoreRendering.Flush();
			SECoreRendering.ChangeTexture();
			SECoreRendering.ChangeBlendMode();
		TRenderer.GetInstance().End2d();
		TRenderer.GetInstance().EndDraw(true);
		
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
		// Volumes below 5 switch the channel off entirely instead of leaving it nearly silent.
		if (soundVolume[CurrentPlayerID] < 5) SESound.EnableSounds(false);
		if (musicVolume[CurrentPlayerID] < 5) SESound.EnableMusic(false);

		WinMusic[0] = "music/menumusic.ogg";
		WinMusic[1] = "music/song1.ogg";
		WinMusic[2] = "music/song2.ogg";
		WinMusic[3] = "music/song3.ogg";
		SESound.PlayMusic("music/menumusic.ogg");
		
		MenuClickSound = "sounds/buttonpress.ogg";
		GoldenHeadSounds[0] = "sounds/c1.ogg";
		GoldenHeadSounds[1] = "sounds/c2.ogg";
		GoldenHeadSounds[2] = "sounds/c3.ogg";
		GoldenHeadSounds[3] = "sounds/c4.ogg";
		
		Complete25 = new CSEImage();
		Complete50 = new CSEImage();
		Complete75 = new CSEImage();
		Complete100 = new CSEImage();
		Complete25.SetBounds(142, 319, 127, 148);
		Complete50.SetBounds(273, 319, 127, 148);
		Complete75.SetBounds(403, 319, 127, 148);
		Complete100.SetBounds(534, 319, 127, 148);
		Complete25.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		Complete50.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		Complete75.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		Complete100.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		
		SECore.ForceDraw();
		loadingStep = 0;
        // OnLoadingProgress must be registered with loadingStep already reset to 0, or the first
        // progress image is never adopted.
        CSETexture.PreloadAtlasContent((float)1 / 80, new SECore.CSEEvent() { public void Process() { OnLoadingProgress(); } });

        particleGraphic = CSETexture.Get("graphics/particle.png");
        starGraphic = CSETexture.Get("graphics/star.png");
        sparksGraphic = CSETexture.Get("graphics/image15.png");
        brightStar = CSETexture.Get("graphics/star3.png");
        IndianWalkStart = CSETexture.Get("graphics/indianwalkstart.png");
        IndianWalkMove = CSETexture.Get("graphics/indianwalkrun.png");
        IndianWalkStop = CSETexture.Get("graphics/indianwalkstop.png");
        
        LoadHighScore();
        LoadCreditsNames("credits.xml");

        ArialBig = new CSEFont();
        ArialMed = new CSEFont();
        ArialSmall = new CSEFont();
        VerdanaBig = new CSEFont();
        VerdanaMed = new CSEFont();
        VerdanaSmall = new CSEFont();
        OptionsFont = new CSEFont();

        ArialBig.Create("fonts/arial_big.fnt");
        ArialMed.Create("fonts/arial_med.fnt");
        ArialSmall.Create("fonts/arial_small.fnt");
        VerdanaBig.Create("fonts/verdana_big.fnt");
        VerdanaMed.Create("fonts/verdana_med.fnt");
        VerdanaSmall.Create("fonts/verdana_small.fnt");
        OptionsFont.Create("fonts/options.fnt");

        InitializeDoubleUp();
        InitializeRoulette();

        // The reel set must exist before the default bet below, which reads its payline count.
        InitializeReelSet();
        InitializePaytable();
        
        reelSet.Disable();

        // A missing or zero saved bet defaults to 5 cents per payline; with 25 paylines that is 25
        // * 5 * 0.01 = 1.25.
        if (BetAmount[CurrentPlayerID] <= 0) BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 5 * .01f;
        SessionStartTime[CurrentPlayerID] = TPlatform.GetInstance().Timer();
        SessionRunningTime[CurrentPlayerID] = 0;
        
		InitializeMainMenu();
		StartupSlices = true;

		AppDelegate.SetOnPauseEvent(new Runnable() { public void run() { SaveAllData(); } });
		// The back key does not call ExitClick directly; it queues it as a global event with a
		// frame delay so it runs from the game's own event handling.
		AppDelegate.SetOnBackKeyEvent(new Runnable() { public void run() { SECore.RegisterGlobalEvent(new SECore.CSEEvent() { public void Process() { ExitClick(); } }, SECore.FRAME_DELAY, false); } });
	}
	
}
